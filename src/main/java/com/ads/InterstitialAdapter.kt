/*
 * Shows a loaded mediation interstitial. The handler accepts responses whose adBean is an
 * interstitial, attaches a listener that forwards click, show and close events with adCall to the
 * AdBehaviorCallback, and then has the SDK show the ad on the given activity.
 */
package com.ads

import android.app.Activity
import com.bytedance.msdk.api.interstitial.TTInterstitialAd
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener

class InterstitialAdapter : AbstractAdHandler<TTInterstitialAd>() {
    override fun matchesResponse(adResponse: AdResponse): Boolean {
        return adResponse.adBean is TTInterstitialAd

    }

    /**
     * Interstitials can only be shown through show(); this widget-based entry point always throws.
     */
    override fun showWithWidgets(
        activity: Activity, adTag: String, fangAdView: AdViewContainer, customAdWidget: Array<AdWidget>,
        adBehaviorCallback: AdBehaviorCallback
    ) {
        throw Exception("聚合插屏广告不能调用这个接口")
    }


    override fun show(activity: Activity, adTag: String, adBehaviorCallback: AdBehaviorCallback) {
        LogFacade.log("ad-lib", "填充聚合插屏广告", true)

        // The listener is attached before showAd so that callbacks raised while the ad shows reach
        // it. Left-application and opened events are only logged.
        adBean.setTTAdInterstitialListener(object : TTInterstitialAdListener {

            override fun onInterstitialAdClick() {
                LogFacade.log("ad-lib", "聚合插屏广告点击", true)
                adBehaviorCallback.onAdClick(adCall)
            }

            override fun onInterstitialShow() {
                LogFacade.log("ad-lib", "聚合插屏广告展示", true)
                adBehaviorCallback.onAdShow(adCall)
            }

            override fun onInterstitialClosed() {
                LogFacade.log("ad-lib", "聚合插屏广告关闭", true)
                adBehaviorCallback.onAdClose(adCall)
            }

            override fun onAdLeftApplication() {
                LogFacade.log("ad-lib", "聚合插屏广告onAdLeftApplication", true)

            }

            override fun onAdOpened() {
                LogFacade.log("ad-lib", "聚合插屏广告onAdOpened", true)
            }

        })
        adBean.showAd(activity)
    }

    override fun destroy() {
        adBean.destroy()
    }
}
