/*
 * Picks the handler that will show a loaded ad call. A fresh list of handlers is built on each
 * call and tried in the listed order, so the earlier handler wins when two match.
 */
package com.ads

import com.logic.tools.bean.AdCall

/**
 * 为加载成功的请求选出展示它的处理者（第一个 matchesResponse 为 true 的）并绑定；
 * 绑定后请求记为已取去展示（state 4）
 */
object AdHandlerFactory {

    private fun handlers(): List<AbstractAdHandler<*>> = listOf(
        TencentNativeRenderer(), PartScreenNativeAd(), FullScreenNativeAd(), SplashAdHandler(),
        RewardVideoHandler(), TencentFullScreenAdLoader(),
        ToutiaoFeedPresenter(), ToutiaoSelfRenderFeedAd(), FeedAdPresenter(), ToutiaoFullScreenExpressAd(),
        ToutiaoRewardVideoAd(), KuaishouNativeViewBinder(),
        NativeAdRenderer(), InterstitialAdapter(), RewardVideoAdapter()
    )

    @JvmStatic
    fun create(adCall: AdCall): AbstractAdHandler<*>? {
        val response = adCall.response ?: return null
        // With no response or no matching handler, this returns null and leaves the call
        // unchanged.
        return handlers().firstOrNull { it.matchesResponse(response) }?.also {
            it.bind(adCall)
            adCall.handler = it
            adCall.state = 4
        }
    }
}
