package com.ads

import android.content.Context
import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType

/**
 * Turns the typed AdLoadListener into two untyped lambdas, so callers can use any loader without
 * knowing T.
 */
abstract class AdLoader2<T> {
    fun loadWithCallbacks(
        context: Context,
        adRequest: AdRequest,
        adId: String,
        onSuccess: (Any) -> Unit,
        onFail: (AdError2) -> Unit
        ) {
        load(context,adRequest, adId, object : AdLoadListener<T> {
            override fun onLoaded(ad: T) {
                // T has no bound, so a null result throws at this cast instead of reaching
                // onSuccess.
                onSuccess.invoke(ad as Any)
            }

            override fun onError(error: AdError2) {
                onFail.invoke(error)
            }
        })
    }
    /**
     * 根据系统提供的 AdSource 和 AdType 判断使用哪个 SDK 和广告样式
     *
     * @return 如果为 true，则实现 AdLoader2 的 load 方法来加载广告；如果为 false，则跳过此 AdLoader2
     */
    abstract fun supports(adSource: AdSource, adType: AdType): Boolean

    /**
     * 在 AdLoadListener 中持有第三方广告对象
     */
    abstract fun load(context: Context,adRequest: AdRequest, adId: String, listener: AdLoadListener<T>)
}
