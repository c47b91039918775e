/*
 * Holds the Tencent app id that TencentBannerAd passes when loading.
 */
package com.ads

/**
 * 腾讯广告（优量汇）的应用id，由应用启动时传入
 */
object AdConfigProvider {
    @JvmStatic
    var appId: String = ""
}
