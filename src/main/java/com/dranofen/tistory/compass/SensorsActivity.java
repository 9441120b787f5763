package com.dranofen.tistory.compass;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.dranofen.tistory.compass.common.LowPassFilter;
import com.dranofen.tistory.compass.data.SensorsMemberVO;

/**
 * Listens to the accelerometer and the magnetic-field sensor while resumed, smooths both and turns
 * them into a bearing from 0 to 359 degrees, stored in SensorsMemberVO and handed to floatBearing.
 */
public class SensorsActivity extends Activity implements SensorEventListener {

    private SensorManager mSensorManager;
    private float[] mGravity;
    private float[] mMagnetic;
    private final float[] mRotation = new float[9];
    private final float[] mOrientation = new float[3];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            mGravity = smooth(event.values, mGravity);
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            mMagnetic = smooth(event.values, mMagnetic);
        }
        if (mGravity != null && mMagnetic != null
                && SensorManager.getRotationMatrix(mRotation, null, mGravity, mMagnetic)) {
            SensorManager.getOrientation(mRotation, mOrientation);
            // The azimuth runs from -180 to 180 degrees; this turns it into 0 to 359.
            float bearing = ((float) Math.toDegrees(mOrientation[0]) + 360) % 360;
            SensorsMemberVO.setBearing(bearing);
            floatBearing((int) bearing);
        }
    }

    /** The first reading is taken as it is; later ones move it through the low-pass filter. */
    private static float[] smooth(float[] values, float[] kept) {
        return kept == null ? values.clone() : LowPassFilter.filter(values, kept);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** Called with each new bearing; subclasses show it. */
    public void floatBearing(int bearing) {
    }
}
