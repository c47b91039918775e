/*
 * Shows a splash ad held as a SplashAdPresenter inside an AdViewContainer; show without widgets
 * throws. showWithWidgets reports completion, then adds the custom widgets to the container's
 * widget holder. Next it forwards click, close and show events with the bound AdCall, and finally
 * renders into the SplashAdContainer found among the widgets.
 */
package com.ads

import android.app.Activity

class SplashAdHandler : AbstractAdHandler<SplashAdPresenter>() {
    override fun matchesResponse(adResponse: AdResponse): Boolean {
        return adResponse.adBean is SplashAdPresenter
    }

    //填充广告，加入自定义组件
    override fun showWithWidgets(
        activity: Activity,
        adTag: String,
        fangAdView: AdViewContainer,
        customAdWidget: Array<AdWidget>,
        adBehaviorCallback: AdBehaviorCallback
    ) {
        LogFacade.log("ad-lib", "填充腾讯开屏广告")
        // onAdComplete is reported before any widget is added or the ad is shown.
        adBehaviorCallback.onAdComplete(adCall)
        val widgetsHolder = fangAdView.widgetHolder
        //widgetsHolder维护自定义组件
        widgetsHolder.addWidgets(customAdWidget)
        adBean.setInteractionListener(object : SplashAdPresenter.SplashEventCallback {
            override fun onAdClick() {
                LogFacade.log("ad-lib", "腾讯开屏广告点击")
                adBehaviorCallback.onAdClick(adCall)
            }

            override fun onAdClose() {
                LogFacade.log("ad-lib", "腾讯开屏广告关闭")
                adBehaviorCallback.onAdClose(adCall)
            }

            override fun onAdShow() {
                LogFacade.log("ad-lib", "腾讯开屏广告展示")
                adBehaviorCallback.onAdShow(adCall)
            }
        })
        val splashAdContainer = widgetsHolder.findView(SplashAdContainer::class.java)
        // If no SplashAdContainer is among the holder's views, findView's null makes this throw,
        // after the widgets and listener are already set.
        adBean.showAd(splashAdContainer!!)
    }

    //填充广告,不加入自定义组件
    override fun show(activity: Activity, adTag: String, adBehaviorCallback: AdBehaviorCallback) {
        throw Exception("腾讯开屏不能调用这个接口")
    }

    override fun destroy() {
        adBean.reset()
    }
}
