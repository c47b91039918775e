package com.fast.wifi.cleaner.MobrainSDK

import android.app.Activity

/** The back ad shown when a result screen is left (module 404 of res/raw/ad_modules.txt). */
class UnifiedBackNativeAdManager {
    companion object {
        internal const val MODULE_ID = 404

        /** Preloads the back ad for the screen; a call already queued for the module is reused. */
        fun loadListAdWithCallback(activity: Activity) = preload(activity, MODULE_ID)
    }
}
