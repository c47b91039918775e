/*
 * Shows a loaded Tencent full-screen interstitial. It claims only responses carrying a
 * TencentInterstitialAd and forwards the ad's show, close and click events, each with adCall, to
 * the caller's AdBehaviorCallback. destroy resets the ad. Only the plain show path works; the
 * widget variant throws.
 */
package com.ads

import android.app.Activity

class TencentFullScreenAdLoader : AbstractAdHandler<TencentInterstitialAd>() {
    /**
     * Only responses whose adBean is a TencentInterstitialAd are handled here.
     */
    override fun matchesResponse(adResponse: AdResponse): Boolean =
        adResponse.adBean is TencentInterstitialAd

    override fun showWithWidgets(
        activity: Activity,
        adTag: String,
        fangAdView: AdViewContainer,
        customAdWidget: Array<AdWidget>,
        adBehaviorCallback: AdBehaviorCallback
    ) {
        // Callers must use show for this ad type, because this overload always throws.
        throw Exception("腾讯全屏不能调用这个接口")
    }

    override fun show(activity: Activity, adTag: String, adBehaviorCallback: AdBehaviorCallback) {
        LogFacade.log("ad-lib", "填充腾讯全屏广告")
        // The listener is set before adBean.show, so the show event can reach the callback.
        adBean.setInteractionListener(object : TencentInterstitialAd.TencentInterstitialShowCallback {
            override fun onAdShow() {
                LogFacade.log("ad-lib", "腾讯全屏广告展示")
                adBehaviorCallback.onAdShow(adCall)
            }

            override fun onAdClose() {
                LogFacade.log("ad-lib", "腾讯全屏广告关闭")
                adBehaviorCallback.onAdClose(adCall)
            }

            override fun onAdClick() {
                LogFacade.log("ad-lib", "腾讯全屏广告点击")
                adBehaviorCallback.onAdClick(adCall)
            }
        })
        //该方法没有adTag
        adBean.show(activity)
    }

    override fun destroy() {
        // Resetting adBean is the only cleanup done here.
        adBean.reset()
    }
}
