/*
 * Shows an ad that has already been loaded, taken from an AdCall. bind stores the call, its
 * response and that response's adBean typed as T. Each subclass then reads those fields in its
 * show methods and in destroy.
 */
package com.ads

import android.app.Activity
import com.logic.tools.bean.AdCall

/**
 * bind() must run before adCall, adResponse or adBean is read; otherwise the lateinit fields throw
 * UninitializedPropertyAccessException.
 */
abstract class AbstractAdHandler<T : Any> {
    protected lateinit var adCall: AdCall
    protected lateinit var adResponse: AdResponse
    protected lateinit var adBean: T

    fun bind(adCall: AdCall) {
        this.adCall = adCall
        this.adResponse = adCall.response!!
        // A null response throws at the line above. Under erasure this cast to T is unchecked, so
        // a wrong adBean type fails only where a subclass uses it as T.
        this.adBean = this.adResponse.adBean as T
    }

    abstract fun matchesResponse(adResponse: AdResponse): Boolean

    /**
     * 显示广告，加入自定义组件
     */
    abstract fun showWithWidgets(
        activity: Activity,
        adTag: String,
        fangAdView: AdViewContainer,
        customAdWidget: Array<AdWidget>,
        adBehaviorCallback: AdBehaviorCallback
    )

    /**
     * 显示广告，不加入自定义组件
     */
    abstract fun show(activity: Activity, adTag: String, adBehaviorCallback: AdBehaviorCallback)

    abstract fun destroy()
}
