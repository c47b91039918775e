/*
 * Requests a single feed ad from the TT ad SDK and hands it to an AdLoadListener. supports limits
 * this loader to the Toutiao source with the Feed or PartScreenNative type. load builds an AdSlot,
 * creates a TTAdNative and calls loadFeedAd. The SDK callback then ends in exactly one listener
 * call: onLoaded with the ad, or onError with an AdError2.
 */
package com.ads

import android.content.Context
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType

class ToutiaoFeedLoader : AdLoader2<TTFeedAd>() {

    override fun supports(adSource: AdSource, adType: AdType): Boolean {
        // For example, Toutiao with Feed returns true, while Toutiao with any type other than Feed
        // or PartScreenNative returns false.
        return adSource == AdSource.Toutiao && (adType == AdType.Feed || adType == AdType.PartScreenNative)
    }

    override fun load(
        context: Context,
        adRequest: AdRequest,
        adId: String,
        listener: AdLoadListener<TTFeedAd>
    ) {
        LogFacade.log("ad-lib", "开始请求头条信息流/自渲染插屏广告，adId:$adId")
        // The slot asks for one ad, with deep links supported and an accepted image size of
        // 640x320. The count of one matches the exact-size check in onFeedAdLoad.
        val adSlot = AdSlot.Builder()
            .setCodeId(adId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setImageAcceptedSize(640, 320)
            .build()
        // The ad native is built from the application context held in AppContext, not from the
        // context argument.
        val adNativeLoader: TTAdNative =
            TTAdSdk.getAdManager().createAdNative(AppContext.application)
        adNativeLoader.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
            override fun onError(errorCode: Int, message: String?) {
                LogFacade.log("ad-lib", "请求头条信息流/自渲染插屏广告失败，errorCode:$errorCode，message:$message")
                listener.onError(AdError2(errorCode, message))
            }

            override fun onFeedAdLoad(list: List<TTFeedAd>?) {
                // A null list or any count other than exactly one is turned into a failure with
                // code -200 through onError. This way the listener always gets exactly one
                // callback: onLoaded or onError.
                if (list == null || list.size != 1) {
                    // Calling onError here gives the same logging and AdError2 wrapping as an SDK
                    // error. For example, a list of 3 gives the message ending in "列表数：3", and a
                    // null list gives "null".
                    onError(
                        -200,
                        "头条信息流/自渲染插屏广告列表异常，列表数：${list?.size}"
                    )
                } else {
                    LogFacade.log("ad-lib", "请求头条信息流/自渲染插屏广告成功，adId:$adId")
                    listener.onLoaded(list.first())
                }
            }
        })
    }

}
