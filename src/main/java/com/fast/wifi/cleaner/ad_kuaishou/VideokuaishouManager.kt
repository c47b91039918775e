/*
 * Starts the Kuaishou ad SDK through the single instance from getInstance. initKSSDK builds a
 * config with the app id, the app's label as its name, notifications on and debug off. It only
 * logs whether KsAdSDK.init reported success.
 */
package com.fast.wifi.cleaner.ad_kuaishou

import android.content.Context
import com.ads.LogFacade
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig

/** Starts the Kuaishou ad SDK. */
class VideokuaishouManager private constructor() {

    fun initKSSDK(context: Context) {
        val config = SdkConfig.Builder()
            .appId(KS_APP_ID)
            .appName(context.applicationInfo.loadLabel(context.packageManager).toString())
            .showNotification(true)
            .debug(false)
            .build()
        val started = KsAdSDK.init(context, config)
        LogFacade.log(TAG, "快手SDK初始化：$started")
    }

    companion object {
        private const val TAG = "VideokuaishouManager"
        const val KS_APP_ID = "YOUR_KS_APP_ID"
        private val INSTANCE = VideokuaishouManager()

        fun getInstance(): VideokuaishouManager = INSTANCE
    }
}
