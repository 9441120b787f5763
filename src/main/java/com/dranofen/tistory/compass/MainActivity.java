/*
 * Runs the compass screen on top of SensorsActivity: it inflates the layout, loads a banner ad,
 * redraws the compass view on accelerometer and magnetic-field events, and shows the bearing as a
 * number plus one of eight direction labels. Back needs two presses within three seconds to close
 * the screen, and destroying the activity ends the whole process shortly after. The compass view
 * is held in a static field, so every instance of this activity shares it.
 */
package com.dranofen.tistory.compass;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.BuildConfig;
import com.dranofen.tistory.compass.intro.IntroActivity;
import com.dranofen.tistory.compass.util.CustomUtil;
import com.dranofen.tistory.compass.util.MyLog;

public class MainActivity extends SensorsActivity {
    // Views

    private static View compassView;
    private MyLog Log;
    private CustomUtil mCustomUtil;
    private AdView adView;
    private TextView mFloatBear, mFloatBearText;

    //종료
    private boolean mFinishFlag = false;
    private Thread mFinishThread;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Log = new MyLog();
        mCustomUtil = new CustomUtil(this);
        compassView = findViewById(R.id.compass);
        mFloatBear = findViewById(R.id.floatbear);
        mFloatBearText = findViewById(R.id.floatbeartext);

        callAD_method();

        // Shows the intro screen's object when one is set. Any exception from it is only printed,
        // so creation still completes.
        try {
            if (null != IntroActivity.mIntroActivity) {
                IntroActivity.mIntroActivity.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds the banner, adds it to the banner container and starts an asynchronous load. The
     * listener only logs the outcome of that load.
     */
    private void callAD_method() {
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // This flag comes from the ad library's BuildConfig, so the test device is registered only
        // when that flag is set.
        if (BuildConfig.DEBUG) {
            Log.d("ad 11");
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_HASH");
        }


        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("11 ad failed to load: " + adError.getErrorMessage());
                Log.d("!1 ad failed to load: " + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("11 onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("11 onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("11 onLoggingImpression");
            }
        };
        AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build();
        adView.loadAd(loadAdConfig);
        try {
            if (null != IntroActivity.mIntroActivity) {
                IntroActivity.mIntroActivity.show();
                Log.d("IntroActivity.mIntroActivity.show()");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent e) {
        super.onSensorChanged(e);
        // Only these two sensor types trigger a redraw. postInvalidate queues the redraw on the UI
        // thread, and the view reads the bearing itself when it draws.
        if (e.sensor.getType() == Sensor.TYPE_ACCELEROMETER
                || e.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
            if (null != compassView) compassView.postInvalidate();
    }

    @Override
    public void floatBearing(int bearing) {
        super.floatBearing(bearing);

        Log.d("floatBear : " + bearing);
        String tempBearing = null;
        // Splits the circle into eight 45-degree sectors: 0 to 22 and 338 upward take a, 23 to 67
        // take b, and so on up to h for 293 to 337. Every int gets a label, even a negative one or
        // one above 359; for example, 100 falls in 68 to 112 and shows c.
        if (bearing <= 22) {
            tempBearing = getResources().getString(R.string.a);
        } else if (bearing >= 338) {
            tempBearing = getResources().getString(R.string.a);
        } else if (bearing >= 23 && bearing <= 67) {
            tempBearing = getResources().getString(R.string.b);
        } else if (bearing >= 68 && bearing <= 112) {
            tempBearing = getResources().getString(R.string.c);
        } else if (bearing >= 113 && bearing <= 157) {
            tempBearing = getResources().getString(R.string.d);
        } else if (bearing >= 158 && bearing <= 202) {
            tempBearing = getResources().getString(R.string.e);
        } else if (bearing >= 203 && bearing <= 247) {
            tempBearing = getResources().getString(R.string.f);
        } else if (bearing >= 248 && bearing <= 292) {
            tempBearing = getResources().getString(R.string.g);
        } else if (bearing >= 293 && bearing <= 337) {
            tempBearing = getResources().getString(R.string.h);
        }
        mFloatBearText.setText(tempBearing);
        mFloatBear.setText("  " + bearing + " °");
    }

    /**
     * The first call shows a toast, sets the flag and starts a thread that clears it after 3000
     * ms. A second call while the flag is still set interrupts that thread and finishes the
     * activity.
     */
    public void finishApp() {
        if (!mFinishFlag) {
            mCustomUtil.showShortToast(getResources().getString(R.string.finish));

            mFinishFlag = true;
            mFinishThread = new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(3000);
                    } catch (InterruptedException e) {
                    }
                    mFinishFlag = false;
                }
            };
            mFinishThread.start();
        } else {
            mFinishThread.interrupt();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finishApp();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }

        // Kills this process 100 ms after destruction through the main-thread handler. This also
        // ends any other component running in the same process.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, 100);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
