// Stand-in for the mediation ad SDK's TTInterstitialAdLoadCallback; not the real SDK.
package com.bytedance.msdk.api.interstitial;

import com.bytedance.msdk.api.AdError;

/** Hears the result of an interstitial load. */
public interface TTInterstitialAdLoadCallback {

    void onInterstitialLoad();

    void onInterstitialLoadFail(AdError adError);
}
