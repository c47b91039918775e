// Stand-in for the Toutiao ad SDK's TTFeedAd (the ad of a feed load); not the real SDK.
package com.bytedance.sdk.openadsdk;

/** Built by the test with the TTNativeAd setters, then put in {@link AdInventory}. */
public class TTFeedAd extends TTNativeAd {

    public TTFeedAd() {
    }
}
