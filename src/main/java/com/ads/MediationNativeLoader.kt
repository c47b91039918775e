/*
 * Loads one native ad through the mediation SDK for feed-express and native-banner types. load
 * builds a slot whose image width comes from the request extras or from the screen.
 * MediationNativeLoadCallback then turns the SDK result into exactly one onLoaded or onError call
 * on the listener.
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

class MediationNativeLoader : AdLoader2<TTNativeAd>() {

    override fun supports(adSource: AdSource, adType: AdType): Boolean {
        return adSource == AdSource.Mediation && (adType == AdType.FeedExpress || adType == AdType.BannerNative)
    }

    override fun load(
        context: Context,
        adRequest: AdRequest,
        adId: String,
        listener: AdLoadListener<TTNativeAd>
    ) {
        LogFacade.log("ad-lib", "开始请求聚合Native模板广告, adId:$adId")

        val ad = TTUnifiedNativeAd(context, adId)

        // 广告宽度，未指定时使用屏幕宽度(dp)减30
        var adWidth = adRequest.get<Number>(AdRequest.KEY_IMAGE_WIDTH)?.toFloat()

        // Any Number under the width key is accepted and converted to float.
        if (adWidth == null) {
            // For example, a 1080 px display at density 3 is 360 dp, which gives 330.
            adWidth = with(ScreenUtilsKt) { getDisplayWidth().pxToDp() } - 30
        }

        // The width is truncated to an integer, so 330.7 becomes 330, and the height is passed as
        // 0.
        val adSlot = AdSlot.Builder()
            .setTTVideoOption(VideoConfig.defaultOptions())
            .setAdStyleType(1)
            .setSupportDeepLink(true)
            .setImageAdSize(adWidth.toInt(), 0)
            .setAdCount(1)
            .setOrientation(2)
            .build()

        ad.loadAd(adSlot, MediationNativeLoadCallback(listener))
    }

    class MediationNativeLoadCallback(
        private val listener: AdLoadListener<TTNativeAd>
    ) : TTNativeAdLoadCallback {

        override fun onAdLoaded(adList: MutableList<TTNativeAd>?) {
            // A null or empty list is reported as error code -2 rather than as a success.
            if (adList.isNullOrEmpty()) {
                LogFacade.log("ad-lib", "聚合Native模板广告请求失败，msg: ad is empty")
                listener.onError(AdError2(-2, "ad is empty"))
                return
            }

            //加载模板成功
            LogFacade.log("ad-lib", "聚合Native模板广告请求成功")
            // Only the first ad is passed on. The slot asks for one with setAdCount(1).
            listener.onLoaded(adList.first())
        }

        // 模板广告加载错误
        override fun onAdLoadedFial(adError: AdError) {
            LogFacade.log("ad-lib", "聚合Native模板广告请求失败，msg:" + adError.message)
            listener.onError(AdError2(adError.code, adError.message))
        }
    }
}
