package com.welsatra.ads.log

/**
 * 广告事件的信息：广告源（TopOn 的广告源id）、广告网络的广告位id、聚合广告位id、收益（美元）
 */
data class EventInfo(
    val mediation: Int,
    val networkId: String?,
    val placementId: String,
    val valueUsd: Double
)
