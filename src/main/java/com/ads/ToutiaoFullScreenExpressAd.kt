/*
 * Handles Toutiao express ads whose response is typed FullScreen. show wires the SDK's interaction
 * and dislike listeners to the given AdBehaviorCallback and then starts rendering; the ad is
 * displayed only once rendering succeeds. Clicks, shows and closes are forwarded with adCall,
 * while render failures and the dislike outcomes other than a selection are only logged. Showing
 * with widgets does nothing for this type.
 */
package com.ads

import android.app.Activity
import android.view.View
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.logic.tools.bean.AdType

/**
 *
 * @desc：头条、全屏广告
 *
 */

class ToutiaoFullScreenExpressAd : AbstractAdHandler<TTNativeExpressAd>() {

    override fun matchesResponse(adResponse: AdResponse): Boolean {
        // The type check narrows the match beyond the bean class, so a TTNativeExpressAd response
        // with any other adType is not handled here.
        return adResponse.adBean is TTNativeExpressAd && adResponse.adType == AdType.FullScreen
    }

    override fun show(activity: Activity, adTag: String, adBehaviorCallback: AdBehaviorCallback) {
        LogFacade.log("ad-lib","填充头条全屏广告")
        adBean.setExpressInteractionListener(object : TTNativeExpressAd.AdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                LogFacade.log("ad-lib","头条全屏广告点击")
                adBehaviorCallback.onAdClick(adCall)
            }

            override fun onAdDismiss() {
                LogFacade.log("ad-lib","头条全屏广告关闭")
                adBehaviorCallback.onAdClose(adCall)
            }

            override fun onAdShow(view: View?, type: Int) {
                LogFacade.log("ad-lib","头条全屏广告展示")
                adBehaviorCallback.onAdShow(adCall)
            }

            override fun onRenderFail(view: View?, message: String?, errorCode: Int) {
                // A render failure reports nothing to the callback, so listeners receive neither a
                // show nor a close for this ad.
                LogFacade.log("ad-lib","头条全屏广告onRenderFail")
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                LogFacade.log("ad-lib","头条全屏广告onRenderSuccess")
                // Display waits for render success; render itself is started at the end of show,
                // after both listeners are set.
                adBean.showInteractionExpressAd(activity)
            }
        })

        adBean.setDislikeCallback(activity,object : TTAdDislike.DislikeInteractionCallback{
            override fun onCancel() {
                LogFacade.log("ad-lib","头条全屏广告Dislike-取消")
            }

            override fun onRefuse() {
                LogFacade.log("ad-lib","头条全屏广告Dislike-拒绝")
            }

            override fun onSelected(index: Int, message: String?) {
                LogFacade.log("ad-lib","头条全屏广告Dislike-index:$index, message:$message")
                // Choosing a dislike reason is reported as a close, whereas cancel and refuse
                // leave the ad open as far as the callback can tell.
                adBehaviorCallback.onAdClose(adCall)
            }

        })

        adBean.render()
    }

    override fun destroy() {
        LogFacade.log("ad-lib","头条全屏广告销毁")
        AdDestroyer.destroy(adBean)
        adBean.destroy()
    }

    override fun showWithWidgets(
        activity: Activity,
        adTag: String,
        fangAdView: AdViewContainer,
        customAdWidget: Array<AdWidget>,
        adBehaviorCallback: AdBehaviorCallback
    ) {
        // 头条、全屏广告不能使用widget填充
    }

}
