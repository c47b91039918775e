/*
 * Callbacks for one ad request: loading, showing, closing and errors of the ad, plus the module
 * request's start, per-second progress, and its result or error code.
 */
package com.ads

/**
 * 广告请求流程中的事件
 */
object AdEvents {

    interface Listener {
        fun onAdLoaded(adBean: Any?)
        fun onError(error: AdErrorInfo?)
        fun onAdShown(adBean: Any?)
        fun onAdClosed(adBean: Any?)

        /** 开始处理请求 */
        fun onProcessStart()

        /** 请求中，每秒一次，progress 为已用时长（毫秒） */
        fun onProgress(progress: Long)

        fun onAdSuccess(adBean: Any)

        /** 模块请求成功，moduleInfo 带有加载到的广告 */
        fun onLoadResult(result: Boolean, moduleInfo: ModuleInfo?)

        fun onLoadError(errorCode: Int)
    }
}
