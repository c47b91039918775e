package com.fast.wifi.cleaner.MobrainSDK

import android.app.Activity
import android.view.ViewGroup
import com.ads.AdHandlerFactory
import com.ads.AdManager2
import com.ads.AdPresentDispatcher
import com.ads.AdRequest
import com.ads.StyleTemplate
import com.ads.TemplateAdViewContainer
import com.fast.wifi.a.ad.AdManager
import com.logic.tools.R
import com.logic.tools.bean.AdCall

/** The native ad of the result screens (module 401 of res/raw/ad_modules.txt). */
class UnifiedNativeAdManager {
    companion object {
        private const val MODULE_ID = 401

        /** Preloads the ad for the screen; a call already queued for the module is reused. */
        fun loadListAdWithCallback(activity: Activity) = preload(activity, MODULE_ID)

        /** Shows the loaded ad in the container; false when none is loaded. */
        fun showAd(activity: Activity, container: ViewGroup): Boolean {
            val call = loadedCall(MODULE_ID) ?: return false
            val handler = AdHandlerFactory.create(call) ?: return false
            AdManager.keepScreenAd(activity, call)
            AdPresentDispatcher().dispatch(
                activity, handler, TemplateAdViewContainer(container, StyleTemplate(R.layout.ad_style_native)),
                arrayOf(), call.tag, call.behaviorCallback!!
            )
            return true
        }
    }
}

internal fun preload(activity: Activity, moduleId: Int) {
    val call = AdManager2.obtainAdCall(AdRequest.Builder().setModuleId(moduleId).build())
    AdManager.keepScreenAd(activity, call)
    AdManager2.enqueue(call)
}

internal fun loadedCall(moduleId: Int): AdCall? =
    AdManager2.obtainAdCall(AdRequest.Builder().setModuleId(moduleId).build()).takeIf { it.state == 3 }
