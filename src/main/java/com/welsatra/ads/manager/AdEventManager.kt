/*
 * Each public method forwards to event with a fixed event name, and event writes one LogFacade
 * line; no state is kept.
 */
package com.welsatra.ads.manager

import com.ads.LogFacade
import com.welsatra.ads.log.EventInfo

/**
 * 广告事件打点：每个事件带上它的入口、广告类型和广告信息记录下来
 */
object AdEventManager {
    private const val TAG = "AdEvent"

    private fun event(name: String, entrance: String, type: String, vararg fields: Pair<String, Any?>) {
        // Fields follow as key=value pairs. For example, onAdStartLoad("home", "native", "p1")
        // logs "ad_start_load entrance=home type=native placementId=p1".
        LogFacade.log(TAG, "$name entrance=$entrance type=$type " + fields.joinToString(" ") { "${it.first}=${it.second}" })
    }

    @JvmStatic
    fun onAdStartLoad(entrance: String, type: String, placementId: String) =
        event("ad_start_load", entrance, type, "placementId" to placementId)

    @JvmStatic
    fun onAdLoaded(entrance: String, type: String, info: EventInfo) = event("ad_loaded", entrance, type, "info" to info)

    @JvmStatic
    fun onAdLoadFailed(entrance: String, type: String, code: Int, message: String?, info: EventInfo) =
        event("ad_load_failed", entrance, type, "code" to code, "msg" to message, "info" to info)

    /**
     * This method and onAdWantToPlay take type before entrance, unlike the other methods, so
     * positional callers must mind the order.
     */
    @JvmStatic
    fun onAdFilled(type: String, entrance: String, info: EventInfo) = event("ad_filled", entrance, type, "info" to info)

    @JvmStatic
    fun onAdWantToPlay(type: String, entrance: String) = event("ad_want_to_play", entrance, type)

    @JvmStatic
    fun onAdPlay(entrance: String, type: String, info: EventInfo) = event("ad_play", entrance, type, "info" to info)

    @JvmStatic
    fun onAdClick(entrance: String, type: String, info: EventInfo) = event("ad_click", entrance, type, "info" to info)

    @JvmStatic
    fun onAdClosed(entrance: String, type: String, info: EventInfo) = event("ad_closed", entrance, type, "info" to info)
}
