// Stand-in for the mediation ad SDK's TTNativeAdListener; not the real SDK.
package com.bytedance.msdk.api.nativeAd;

/** Hears the show and clicks of a registered native ad. */
public interface TTNativeAdListener {

    void onAdShow();

    void onAdClick();
}
