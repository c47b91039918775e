/*
 * Base for SDK loaders: AppInfo.dispatch sets moduleInfo before load, and the getters throw if
 * they are called before that.
 */
package com.ads

/**
 * 按模块表给出的广告源、类型和广告id去请求 SDK；AppInfo.dispatch 先填好模块信息再调用 load
 */
abstract class SdkLoader {
    internal lateinit var moduleInfo: ModuleInfo

    fun getAdSourceType() = moduleInfo.getAdSourceType()
    fun getAdSourceInfo() = moduleInfo
    fun getAdId() = moduleInfo.getAdId()

    abstract fun load(sdkListener: SdkListener)

    interface SdkListener {
        fun onSuccess(items: ConfigItemList)
        fun onFailure(errorCode: Int)
    }
}
