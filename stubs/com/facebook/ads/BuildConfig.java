/* Stand-in for the ad network's SDK, which this build cannot have: no network, no real ads. */
package com.facebook.ads;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
