/*
 * Parameters for one request by module id. The private constructor leaves RequestBuilder as the
 * only way to make one, and build throws NullPointerException when setSdkLoader was not called
 * first.
 */
package com.ads

import android.content.Context

/**
 * 一次按模块id请求广告的参数
 */
class SdkRequest private constructor(
    val context: Context,
    val moduleId: Int,
    val listener: AdListener,
    val sdkLoader: SdkLoader
) {
    class RequestBuilder(
        private val context: Context,
        private val moduleId: Int,
        private val listener: AdListener
    ) {
        private var sdkLoader: SdkLoader? = null

        fun setSdkLoader(loader: SdkLoader): RequestBuilder {
            sdkLoader = loader
            return this
        }

        fun build() = SdkRequest(context, moduleId, listener, sdkLoader!!)
    }
}
