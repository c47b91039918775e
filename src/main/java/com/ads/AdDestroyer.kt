/*
 * Releases a Toutiao ad object; any other type is ignored.
 */
package com.ads

import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * 释放头条广告对象
 */
object AdDestroyer {
    @JvmStatic
    fun destroy(ad: Any) {
        when (ad) {
            is TTNativeAd -> ad.destroy()
            is TTNativeExpressAd -> ad.destroy()
        }
    }
}
