/*
 * Loads video ads only for the Tencent source with the Video type. load creates a
 * TencentInterstitialAd and registers a callback on it. A successful load goes to onLoaded. An
 * error code and message become an AdError2 for onError. Then the load starts with the context and
 * ad id.
 */
package com.ads

import android.content.Context
import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType

class TencentVideoAdLoader: AdLoader2<TencentInterstitialAd>() {
    override fun supports(adSource: AdSource, adType: AdType): Boolean {
        return adSource == AdSource.Tencent && adType == AdType.Video
    }

    override fun load(
        context: Context,
        adRequest: AdRequest,
        adId: String,
        listener: AdLoadListener<TencentInterstitialAd>
    ) {
        LogFacade.log("ad-lib","开始请求腾讯视频广告，adId:$adId")
        val tencentAd = TencentInterstitialAd()
        tencentAd.setListener(object :TencentInterstitialAd.TencentInterstitialLoadCallback{
            override fun onAdLoaded(adBean: TencentInterstitialAd) {
                LogFacade.log("ad-lib","请求腾讯视频广告成功，tencentVideoAd:$adBean")
                listener.onLoaded(adBean)
            }

            override fun onLoadError(errorCode: Int, message: String) {
                LogFacade.log("ad-lib","请求腾讯视频广告失败，message:$message")
                listener.onError(
                    AdError2(
                        errorCode,
                        message
                    )
                )
            }

        })
        // The callback is attached before load is called, so any result produced by load reaches
        // the listener.
        tencentAd.load(context,adId)
    }

}
