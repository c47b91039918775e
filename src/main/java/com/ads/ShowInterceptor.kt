package com.ads

import com.logic.tools.IAdInterceptor
import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType
import java.util.Collections

/**
 * 同一广告源、类型和广告id已加载成功且还没展示时，拦截再次加载
 */
class ShowInterceptor : IAdInterceptor {
    private val loaded = Collections.synchronizedSet(HashSet<Triple<AdSource?, AdType?, String?>>())

    override fun intercept(adSource: AdSource, adType: AdType, adId: String): Boolean =
        loaded.contains(Triple(adSource, adType, adId))

    override fun adLoadSuccess(adSource: AdSource, adType: AdType, adId: String) {
        loaded.add(Triple(adSource, adType, adId))
    }

    override fun adLoadFail(adSource: AdSource, adType: AdType, adId: String) {}

    override fun adDisplaySuccess(adSource: AdSource?, adType: AdType?, adId: String?) {
        loaded.remove(Triple(adSource, adType, adId))
    }
}
