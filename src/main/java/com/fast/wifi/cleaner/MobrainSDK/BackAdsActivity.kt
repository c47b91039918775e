/*
 * Shows the loaded back ad (module 404). onCreate binds a handler to the loaded call and ties the
 * call to this screen, so onDestroy releases it. It presents the ad with a callback that forwards
 * every event and also finishes the screen on close. showBackAds opens the screen only while a
 * loaded call exists.
 */
package com.fast.wifi.cleaner.MobrainSDK

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.ads.AdBehaviorCallback
import com.ads.AdHandlerFactory
import com.ads.AdPresentDispatcher
import com.ads.StyleTemplate
import com.ads.TemplateAdViewContainer
import com.fast.wifi.a.ad.AdManager
import com.logic.tools.bean.AdCall
import com.wangda.suixinyong.R

/** Shows the loaded back ad; the ad's close finishes it. */
class BackAdsActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_back_ads)
        val call = loadedCall(UnifiedBackNativeAdManager.MODULE_ID)
        // create moves the call to state 4, so loadedCall no longer returns it. With no loaded
        // call or no matching handler, the screen closes at once.
        val handler = call?.let { AdHandlerFactory.create(it) }
        if (call == null || handler == null) {
            finish()
            return
        }
        AdManager.keepScreenAd(this, call)
        // This throws if the call has no behavior callback.
        val shared = call.behaviorCallback!!
        val closing = object : AdBehaviorCallback by shared {
            override fun onAdClose(adCall: AdCall) {
                shared.onAdClose(adCall)
                finish()
            }
        }
        val container = findViewById<ViewGroup>(R.id.back_ad_container)!!
        AdPresentDispatcher().dispatch(
            this, handler, TemplateAdViewContainer(container, StyleTemplate(com.logic.tools.R.layout.ad_style_native)),
            arrayOf(), call.tag, closing
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        AdManager.onDestroy(this)
    }

    companion object {
        /** Opens the back ad screen when a back ad is loaded. */
        fun showBackAds(activity: Activity) {
            if (loadedCall(UnifiedBackNativeAdManager.MODULE_ID) != null) {
                activity.startActivity(Intent(activity, BackAdsActivity::class.java))
            }
        }
    }
}
