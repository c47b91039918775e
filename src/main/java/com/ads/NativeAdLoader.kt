/*
 * Holds two native-ad loaders, chosen by source and type. NativeAdLoader serves Tencent Native and
 * PartScreenNative requests through NativeUnifiedAD, while MediationNativeAdLoader serves
 * Mediation Native and Feed requests through TTUnifiedNativeAd. Each loader builds an SDK object,
 * registers a callback that adapts the SDK result, and asks for one ad. Results reach the caller
 * only through the given AdLoadListener.
 */
package com.ads

import android.content.Context
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.AdSlot
import com.bytedance.msdk.api.nativeAd.TTNativeAd
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd
import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData

/**
 * 原生、自定义自渲染广告加载器
 */
class NativeAdLoader : AdLoader2<NativeUnifiedADData>() {
    override fun supports(adSource: AdSource, adType: AdType): Boolean =
        adSource == AdSource.Tencent && (adType == AdType.Native || adType == AdType.PartScreenNative)

    override fun load(
        context: Context,
        adRequest: AdRequest,
        adId: String,
        listener: AdLoadListener<NativeUnifiedADData>
    ) {
        LogFacade.log("ad-lib", "开始请求腾讯原生/自定义自渲染广告，adId:${adId}")
        // The app id is read from AdConfigProvider at load time. Loading starts immediately
        // through loadData on the new object.
        NativeUnifiedAD(
            context, AdConfigProvider.appId, adId, NativeAdListener(listener)
        ).also {
            //请求的广告数量
            it.loadData(1)
        }
    }
}

class MediationNativeAdLoader : AdLoader2<TTNativeAd>() {

    override fun supports(adSource: AdSource, adType: AdType): Boolean {
        // Feed is accepted only for the Mediation source; the Tencent loader above rejects it.
        return adSource == AdSource.Mediation && (adType == AdType.Native || adType == AdType.Feed)
    }

    override fun load(context: Context, adRequest: AdRequest, adId: String, listener: AdLoadListener<TTNativeAd>) {
        LogFacade.log("ad-lib", "开始请求聚合Native广告，adId:$adId", true)
        val ttUnifiedNativeAd = TTUnifiedNativeAd(context, adId)
        // The slot asks for one ad with 640 by 320 image assets and deep links enabled, using the
        // video options from VideoConfig.defaultOptions.
        val adSlot: AdSlot = AdSlot.Builder()
            .setTTVideoOption(VideoConfig.defaultOptions())  //头条视频可选
            .setAdStyleType(2)
            .setSupportDeepLink(true)  //设置广告是否支持 deeplink
            .setImageAdSize(640, 320)  //设置广告图片素材宽高
            .setAdCount(1)  //请求广告数量
            .setOrientation(2)
            .build()
        ttUnifiedNativeAd.loadAd(adSlot, NativeAdLoadCallback(listener))
    }

    /**
     * Converts the mediation SDK's load callbacks into AdLoadListener calls, passing on only the
     * first ad of a non-empty batch.
     */
    class NativeAdLoadCallback(private val listener: AdLoadListener<TTNativeAd>) : TTNativeAdLoadCallback {

        override fun onAdLoaded(ads: MutableList<TTNativeAd>?) {
            // A null or empty list becomes a failure with code -2, so the listener still gets
            // onError instead of no callback.
            if (ads == null || ads.isEmpty()) {
                LogFacade.log("ad-lib", "聚合Native广告请求失败，msg: ad is empty", true)
                listener.onError(AdError2(-2, "ad is empty"))
            } else {
                LogFacade.log("ad-lib", "聚合Native广告请求成功", true)
                listener.onLoaded(ads.first())
            }
        }

        /**
         * The SDK's own code and message are passed through unchanged inside AdError2.
         */
        override fun onAdLoadedFial(adError: AdError) {
            LogFacade.log("ad-lib", "聚合Native广告请求失败，msg:${adError.message}", true)
            listener.onError(AdError2(adError.code, adError.message))
        }

    }

}
