package com.ads

import android.content.Context
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.AdSlot
import com.bytedance.msdk.api.nativeAd.TTNativeAd
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd
import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType

/**
 * Requests a single mediation native or feed ad and passes only the first result on.
 */
class NativeAdLoader : AdLoader2<TTNativeAd>() {

    override fun supports(adSource: AdSource, adType: AdType): Boolean {
        return adSource == AdSource.Mediation && (adType == AdType.Native || adType == AdType.Feed)
    }

    override fun load(context: Context, adRequest: AdRequest, adId: String, listener: AdLoadListener<TTNativeAd>) {
        LogUtils2.printer.logWithStack("ad-lib", "开始请求聚合Native广告，adId:$adId")
        val ttUnifiedNativeAd = TTUnifiedNativeAd(context, adId)
        val adSlot: AdSlot = AdSlot.Builder()
            .setTTVideoOption(VideoConfig.buildVideoOption())  //头条视频可选
            .setAdStyleType(2)
            .setSupportDeepLink(true)  //设置广告是否支持 deeplink
            .setImageAdSize(640, 320)  //设置广告图片素材宽高
            .setAdCount(1)  //请求广告数量
            .setOrientation(2)
            .build()
        ttUnifiedNativeAd.loadAd(adSlot, NativeAdLoadCallback(listener))
    }

    class NativeAdLoadCallback(private val listener: AdLoadListener<TTNativeAd>) : TTNativeAdLoadCallback {

        override fun onAdLoaded(ads: MutableList<TTNativeAd>?) {
            // A null or empty list becomes a failure with code -2, so the listener still gets
            // onLoadFailed instead of no callback.
            if (ads == null || ads.isEmpty()) {
                LogUtils2.printer.logWithStack("ad-lib", "聚合Native广告请求失败，msg: ad is empty")
                listener.onLoadFailed(AdError2(-2, "ad is empty"))
            } else {
                LogUtils2.printer.logWithStack("ad-lib", "聚合Native广告请求成功")
                // Only the first ad is used, which matches setAdCount(1).
                listener.onLoaded(ads.first())
            }
        }

        override fun onAdLoadedFial(adError: AdError) {
            LogUtils2.printer.logWithStack("ad-lib", "聚合Native广告请求失败，msg:${adError.message}")
            // The SDK error is rewrapped with the same code and message.
            listener.onLoadFailed(AdError2(adError.code, adError.message))
        }

    }

}
