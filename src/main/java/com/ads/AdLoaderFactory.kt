/*
 * Picks the loader for an ad source and type. A fresh list of loaders is built on each call and
 * tried in order, so when two loaders support the same pair the earlier one wins; the result is
 * null when none does.
 */
package com.ads

import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType

/**
 * 按广告源和类型选出加载器：第一个 supports 为 true 的
 */
object AdLoaderFactory {

    private fun loaders(): List<AdLoader2<*>> = listOf(
        NativeAdLoader(), TencentNativeLoader(), SplashAdLoader(), TencentRewardVideoLoader(),
        TencentVideoAdLoader(), BannerNativeAdLoader(),
        FeedAdLoader(), ToutiaoFeedLoader(), ToutiaoFullScreenAdLoader(), ToutiaoRewardVideoAdLoader(),
        ToutiaoSplashAdLoader(), KuaishouNativeLoader(),
        MediationNativeAdLoader(), MediationNativeLoader(), BannerAdLoader(), InterstitialAdLoader(),
        RewardVideoLoader()
    )

    @JvmStatic
    fun create(adSource: AdSource, adType: AdType): AdLoader2<*>? =
        loaders().firstOrNull { it.supports(adSource, adType) }
}
