/*
 * Tracks the resumed activity through lifecycle callbacks, which AdsCore.appInit registers. It
 * also writes each ad event as one log line and maps network ids to TopOn source ids, for example
 * transToTopOnSourceId(3) gives 8 and transToTopOnSourceId(2) gives 0.
 */
package com.welsatra.ads.m

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ads.LogFacade

/**
 * 聚合广告 SDK 的公共部分：当前在前台的 Activity、日志、广告网络id的换算
 */
object MSDKManager {
    private const val TAG = "MSDKManager"

    /** 最近一次 resume 的 Activity，它 pause 后为 null */
    @JvmStatic
    var currActivity: Activity? = null
        private set

    val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            currActivity = activity
        }

        override fun onActivityPaused(activity: Activity) {
            // The identity check stops a late pause of an older activity from clearing a newer one
            // that has already resumed.
            if (currActivity === activity) currActivity = null
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * 记录一个广告事件：名称、广告类型、广告位、入口，以及 fields 里 add 的键值
     */
    @JvmStatic
    fun log(
        event: String,
        type: String,
        placementId: String,
        entrance: String = "",
        fields: MutableList<Pair<String, Any?>>.() -> Unit = {}
    ) {
        // fields runs as a receiver lambda on a fresh list, so callers write add(key to value).
        // For example, log("show", "splash", "p1") { add("ecpm" to 3) } logs "show type=splash
        // placementId=p1 entrance= ecpm=3".
        val values = mutableListOf<Pair<String, Any?>>().apply(fields)
        LogFacade.log(TAG, "$event type=$type placementId=$placementId entrance=$entrance " +
                values.joinToString(" ") { "${it.first}=${it.second}" })
    }

    /**
     * 聚合 SDK 的广告网络id（1 穿山甲、3 优量汇、6 百度、7 快手）换算成 TopOn 的广告源id（15、8、22、28），
     * 其它为 0
     */
    @JvmStatic
    fun transToTopOnSourceId(adNetworkPlatformId: Int): Int = when (adNetworkPlatformId) {
        1 -> 15
        3 -> 8
        6 -> 22
        7 -> 28
        else -> 0
    }
}
