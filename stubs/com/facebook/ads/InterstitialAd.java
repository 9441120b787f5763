/* Stand-in for the ad network's SDK, which this build cannot have: no network, no real ads. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * loadAd answers onAdLoaded on the main looper a second later, as a network answer would come.
 * show() reports a loaded interstitial once; after destroy() no answer comes.
 */
public class InterstitialAd implements Ad {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener mListener;
    private boolean mLoaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        mListener = config.mListener;
        mHandler.postDelayed(() -> {
            mLoaded = true;
            mListener.onAdLoaded(this);
        }, 1000);
    }

    public boolean show() {
        if (!mLoaded) {
            return false;
        }
        mLoaded = false;
        mListener.onInterstitialDisplayed(this);
        return true;
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /** Its own builder: build() hands back the same config. */
    public static class InterstitialLoadAdConfig {

        private InterstitialAdListener mListener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            mListener = listener;
            return this;
        }

        public InterstitialLoadAdConfig withCacheFlags(CacheFlag flags) {
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
