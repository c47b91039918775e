// Stand-in for the mediation ad SDK's TTAdBannerLoadCallBack; not the real SDK.
package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

/** Hears the result of a banner load. */
public interface TTAdBannerLoadCallBack {

    void onAdFailedToLoad(AdError adError);

    void onAdLoaded();
}
