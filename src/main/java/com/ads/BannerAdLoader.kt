/*
 * Loads a mediation banner ad. It requires an Activity context, sets a refresh interval and a
 * close button on the SDK banner view, and then forwards the SDK load callback to the listener as
 * onLoaded or onError.
 */
package com.ads

import android.content.Context
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.AdSlot
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack
import com.bytedance.msdk.api.banner.TTBannerViewAd
import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType

class BannerAdLoader : AdLoader2<TTBannerViewAd>() {
    override fun supports(adSource: AdSource, adType: AdType): Boolean {
        return adSource == AdSource.Mediation && adType == AdType.Banner
    }

    override fun load(
        context: Context, adRequest: AdRequest, adId: String, listener: AdLoadListener<TTBannerViewAd>
    ) {
        // Uses KEY_IMAGE_WIDTH when the request supplies it. Otherwise it takes the display width
        // through pxToDp and subtracts 30, so a value of 360 becomes 330.
        val width = adRequest.get<Number>(AdRequest.KEY_IMAGE_WIDTH)?.toFloat() ?: (with(ScreenUtilsKt) { getDisplayWidth().pxToDp() } - 30)
        LogFacade.log("ad-lib", "开始请求聚合Banner广告, adId:${adId}，广告控件宽度：$width", true)
        val activity = context.asActivity()

        // The SDK banner is built on an Activity, so any other context fails at once with code
        // -200 and no ad object is created.
        if (activity == null) {
            listener.onError(AdError2(-200, "context not activity"))
            return
        }
        val ad = TTBannerViewAd(activity, adId)

        // This value is passed straight to setRefreshTime on the banner.
        val interval = 30
        ad.run {
            setRefreshTime(interval)
            setAllowShowCloseBtn(true)
        }


        ad.loadAd(AdSlot.Builder().setSupportDeepLink(true).build(), object : TTAdBannerLoadCallBack {

            override fun onAdFailedToLoad(adError: AdError) {
                LogFacade.log("ad-lib", "聚合Banner广告请求失败，msg:${adError.message}", true)
                // The SDK error code and message are copied into AdError2 unchanged.
                listener.onError(AdError2(adError.code, adError.message))
            }

            override fun onAdLoaded() {
                LogFacade.log("ad-lib", "聚合Banner广告请求成功", true)
                listener.onLoaded(ad)
            }
        })
    }
}
