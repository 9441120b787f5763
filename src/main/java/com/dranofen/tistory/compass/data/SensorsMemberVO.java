/*
 * Holds one bearing value for the whole process, and guards both reads and writes with a single
 * lock object.
 */
package com.dranofen.tistory.compass.data;

/** 
 * Compass의 데이터 관리를 위한 vo 클래스
 */
public abstract class SensorsMemberVO {
	
	private static float mBearing;
	private static final Object mLock = new Object();
	
	public static void setBearing(float bearing) { 
		synchronized (mLock) {
			mBearing = bearing; 
		}
	}
	
	public static float getBearing() {
		synchronized (mLock) {
			return mBearing; 
		}
	}
}
