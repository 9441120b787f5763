/* Stand-in for the ad network's SDK, which this build cannot have: no network, no real ads. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * An empty grey banner as wide as its container and as high as its AdSize: loadAd answers
 * onAdLoaded on the main looper a second later, destroy() stops it.
 */
public class AdView extends View implements Ad {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(adSize.mHeight * context.getResources().getDisplayMetrics().density)));
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd(AdViewLoadConfig config) {
        mHandler.postDelayed(() -> config.mListener.onAdLoaded(this), 1000);
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /** Its own builder: build() hands back the same config. */
    public static class AdViewLoadConfig {

        private AdListener mListener;

        public AdViewLoadConfig withAdListener(AdListener listener) {
            mListener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
