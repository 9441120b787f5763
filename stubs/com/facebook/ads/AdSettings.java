/* Stand-in for the ad network's SDK, which this build cannot have: no network, no real ads. */
package com.facebook.ads;

public class AdSettings {

    /** Test devices only matter to a real ad server; there is none here. */
    public static void addTestDevice(String deviceIdHash) {
    }
}
