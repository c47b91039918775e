// Stand-in for the mediation ad SDK's TTNativeAdLoadCallback; not the real SDK.
package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.AdError;
import java.util.List;

/** Hears the result of a native load. */
public interface TTNativeAdLoadCallback {

    void onAdLoaded(List<TTNativeAd> ads);

    /** The load failed (the name is the SDK's own). */
    void onAdLoadedFial(AdError adError);
}
