package com.ads

import android.content.Context

/**
 * 此类用于找出广告存在的容器Activity，并调用广告自定义实现的show<>方法
 */
class AdPresentDispatcher {

    /**
     * 开始展示
     */
    fun dispatch(
        context: Context,
        adHandler: AbstractAdHandler<*>,
        adView: AdViewContainer,
        widgetCollection: Array<AdWidget>,
        adTag: String,
        adBehaviorCallback: AdBehaviorCallback
    ) {
        val activity = context.asActivity()
        // When there is no Activity, or it is finishing or destroyed, the ad is shown in the
        // Activity that ActivityLauncher.launch provides.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            adHandler.showWithWidgets(activity, adTag, adView, widgetCollection, adBehaviorCallback)
        } else {
            ActivityLauncher.launch(context) {
                adHandler.showWithWidgets(it, adTag, adView, widgetCollection, adBehaviorCallback)
            }
        }
    }

}
