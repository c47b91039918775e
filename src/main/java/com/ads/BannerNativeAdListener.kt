/*
 * Adapts the load result of a TencentBannerAd to the generic AdLoadListener. It logs each outcome
 * and, on failure, wraps the integer code and message into an AdError2.
 */
package com.ads

import com.ads.TencentBannerAd.BannerAdListener

class BannerNativeAdListener(private val listener: AdLoadListener<TencentBannerAd>) :
    BannerAdListener {
    override fun onAdLoaded(adBean: TencentBannerAd) {
        LogFacade.log("ad-lib", "请求腾讯原生模板广告成功，adBean:${adBean}")
        listener.onLoaded(adBean)
    }

    override fun onAdFailed(errorCode: Int, message: String) {
        LogFacade.log("ad-lib", "请求腾讯原生模板广告失败，errorCode:$errorCode, message:$message")
        listener.onError(AdError2(errorCode, message))
    }
}
