/*
 * init parses the bundled table into rows, and every lookup filters those rows by the type in
 * their first field. Before init runs, every lookup returns an empty list.
 */
package com.welsatra.ads.helper

import com.ads.AppContext
import com.logic.tools.R
import com.welsatra.ads.entrance.SplashEntrance

/**
 * 广告位配置，随应用发布（res/raw/ad_id_config.txt，每行：类型,广告位id[,兜底应用id,兜底广告位id]）
 */
object AdIdConfigManager {
    /** 聚合广告 SDK 的应用id */
    const val M_APP_ID = "YOUR_M_APP_ID"

    enum class AdsEntrense(val value: String) {
        FIRST_SPLASH("first_splash"),
        SPLASH("splash")
    }

    private var rows: List<List<String>> = emptyList()

    fun init() {
        // Blank lines and lines starting with # are dropped, and every field is trimmed, so
        // "splash, p1 ,a1,s1" becomes [splash, p1, a1, s1]. toList runs inside useLines because
        // the reader closes when the block returns.
        rows = AppContext.application.resources.openRawResource(R.raw.ad_id_config).bufferedReader().useLines { lines ->
            lines.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
                .map { line -> line.split(",").map { it.trim() } }.toList()
        }
    }

    /**
     * A row needs at least two fields here.
     */
    private fun ids(type: String) = rows.filter { it[0] == type }.map { it[1] }

    /**
     * A splash row needs all four fields.
     */
    private fun splash(type: String) = rows.filter { it[0] == type }.map { SplashEntrance(it[1], it[2], it[3]) }

    fun getTodayRewardEntrances() = ids("reward")

    fun getTodayFullScreenEntrancesGroup() = ids("full_screen")

    fun getTodayNativeEntrances() = ids("native")

    fun getTodayFisrtSplashEntrances() = splash(AdsEntrense.FIRST_SPLASH.value)

    fun getTodaySplashEntrances() = splash(AdsEntrense.SPLASH.value)
}
