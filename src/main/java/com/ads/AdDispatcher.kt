/*
 * Shows a ready ad on the given Activity, or, when only a plain Context is given, on an Activity
 * obtained through ActivityLauncher.
 */
package com.ads

import android.app.Activity
import android.content.Context
import com.logic.tools.bean.AdCall

class AdDispatcher {

    fun dispatch(
        context: Context,
        adResponsePresenter: AbstractAdHandler<*>,
        adTag: String,
        adBehaviorCallback: AdBehaviorCallback
    ) {
        if (context is Activity) {
            adResponsePresenter.show(context, adTag, adBehaviorCallback)
        } else {
            // This activity exists only to host the ad, so a composite callback gets an extra
            // callback that finishes it on skip or close; any other callback type gets no such
            // hook.
            ActivityLauncher.launch(context) { activity ->
                (adBehaviorCallback as? CompositeAdBehaviorCallback)?.apply {
                    //需全屏的广告，退出时要finish
                    addCallback(object : AdBehaviorCallback {
                        override fun onAdSkipped(adCall: AdCall) {
                            activity.finish()
                        }

                        override fun onAdClose(adCall: AdCall) {
                            activity.finish()
                        }
                    })
                }
                adResponsePresenter.show(activity, adTag, adBehaviorCallback)
            }
        }
    }
}
