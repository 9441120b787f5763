package com.dranofen.tistory.compass.util;

/** 
 * 로그관리를 위한 클래스 (로그 출력은 비활성화되어 있음)
 */
public class MyLog {
	
	private static final String TAG = "compassapp";
	private static final boolean FLAG = false;
	
	/**
	 * These bodies are empty, so nothing is logged regardless of FLAG.
	 */
	public void i(Object msg) {
	}
	
	public void d(Object msg) {
	}
	
	public void e(Object msg) {
	}
}
