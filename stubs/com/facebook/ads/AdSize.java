/* Stand-in for the ad network's SDK, which this build cannot have: no network, no real ads. */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    /** In dp. */
    final int mHeight;

    AdSize(int height) {
        mHeight = height;
    }
}
