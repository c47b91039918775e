package com.welsatra.ads.entrance

/**
 * 一个开屏广告位：聚合广告位id，以及聚合兜底用的穿山甲应用id和广告位id
 */
data class SplashEntrance(
    val placementId: String,
    val defaultAdSourceAppId: String,
    val defaultAdSourceID: String
)
