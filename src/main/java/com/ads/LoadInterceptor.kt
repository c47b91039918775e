/*
 * Blocks a second load of the same source, type and ad id while one is running. intercept claims
 * the key in a synchronized set and returns true when the key was already there. Success or
 * failure frees the key again.
 */
package com.ads

import com.logic.tools.IAdInterceptor
import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType
import java.util.Collections

/**
 * 同一广告源、类型和广告id正在加载时，拦截再次加载
 */
class LoadInterceptor : IAdInterceptor {
    private val loading = Collections.synchronizedSet(HashSet<Triple<AdSource, AdType, String>>())

    override fun intercept(adSource: AdSource, adType: AdType, adId: String): Boolean =
        !loading.add(Triple(adSource, adType, adId))

    override fun adLoadSuccess(adSource: AdSource, adType: AdType, adId: String) {
        loading.remove(Triple(adSource, adType, adId))
    }

    override fun adLoadFail(adSource: AdSource, adType: AdType, adId: String) {
        loading.remove(Triple(adSource, adType, adId))
    }

    override fun adDisplaySuccess(adSource: AdSource?, adType: AdType?, adId: String?) {}
}
