/*
 * Loads Tencent banner-native ads. supports accepts only the Tencent source combined with the
 * BannerNative type, and load builds a TencentBannerAd for the request and starts it.
 */
package com.ads

import android.content.Context
import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType

class BannerNativeAdLoader : AdLoader2<TencentBannerAd>() {
    override fun supports(adSource: AdSource, adType: AdType): Boolean =
        adSource == AdSource.Tencent && (adType == AdType.BannerNative)

    override fun load(
        context: Context,
        adRequest: AdRequest,
        adId: String,
        listener: AdLoadListener<TencentBannerAd>
    ) {
        TencentBannerAd(
            adRequest
        ).also { tencentBannerAd ->
            tencentBannerAd.setAdListener(BannerNativeAdListener(listener))
            // The adapter listener is attached before load is called, so the outcome reaches the
            // caller's AdLoadListener.
            tencentBannerAd.load(context, adId)
        }
    }
}
