/* Stand-in for the ad network's SDK, which this build cannot have: no network, no real ads. */
package com.facebook.ads;

/** Whatever the listeners are told about: an interstitial or a banner. */
public interface Ad {
}
