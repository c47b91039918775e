/*
 * Loads a mediation interstitial ad and hands it to the listener only once the ad reports that it
 * is ready. A non-Activity context fails at once with -200, and a failed SDK load is forwarded as
 * an error. A successful load either delivers the ad directly or starts a background readiness
 * poll.
 */
package com.ads

import android.content.Context
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.AdSlot
import com.bytedance.msdk.api.interstitial.TTInterstitialAd
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback
import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType
import com.logic.supportlib.utils.threadpool.runInBackground

class InterstitialAdLoader : AdLoader2<TTInterstitialAd>() {
    override fun supports(adSource: AdSource, adType: AdType): Boolean {
        // Interstitials are requested under the FullScreen ad type.
        return adSource == AdSource.Mediation && adType == AdType.FullScreen
    }

    override fun load(
        context: Context, adRequest: AdRequest, adId: String, listener: AdLoadListener<TTInterstitialAd>
    ) {

        LogFacade.log("ad-lib", "开始请求聚合插屏广告", true)
        val activity = context.asActivity()

        if (activity == null) {
            listener.onError(AdError2(-200, "context not activity"))
            return
        }

        val ad = TTInterstitialAd(activity, adId)
        // The request allows deep links and asks for a 1080 x 1080 image size.
        ad.loadAd(
            AdSlot.Builder().setSupportDeepLink(true).setImageAdSize(1080, 1080).build(),
            object : TTInterstitialAdLoadCallback {
                override fun onInterstitialLoad() {
                    LogFacade.log("ad-lib", "聚合插屏广告请求成功, 广告是否已经渲染：${ad.isReady}", true)
                    // isReady can still be false when onInterstitialLoad fires, so onLoaded is
                    // held back until the ad reports that it is ready.
                    if (ad.isReady) {
                        listener.onLoaded(ad)
                    } else runInBackground {
                        // Loaded but not ready yet. This polls isReady every 200 ms up to 30
                        // times, about 6 seconds, on a background thread rather than the callback
                        // thread, then reports -1010. The listener gets exactly one of onLoaded or
                        // onError.
                        var success = false
                        var attempts = 0
                        while (attempts < 30) {
                            attempts++
                            try {
                                // An interrupted sleep is ignored, and that attempt still counts
                                // toward the 30.
                                Thread.sleep(200)
                            } catch (e: Exception) {

                            }
                            if (ad.isReady) {
                                // When polling succeeds, onLoaded is called on the background
                                // thread, not on the SDK callback thread.
                                listener.onLoaded(ad)
                                success = true
                                break
                            }
                        }
                        if (!success) {
                            LogFacade.log("ad-lib", "经过多次尝试，聚合插屏渲染失败", true)
                            listener.onError(AdError2(-1010, "经过多次尝试，聚合插屏渲染失败"))
                        }
                    }
                }

                override fun onInterstitialLoadFail(adError: AdError) {
                    LogFacade.log("ad-lib", "聚合插屏广告请求失败，msg:${adError.message}", true)
                    // The SDK error code and message pass through unchanged.
                    listener.onError(AdError2(adError.code, adError.message))
                }
            },
        )
    }
}
