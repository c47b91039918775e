package com.ads

/**
 * 启动请求线程；广告 SDK 就绪后（这里没有需要等待的异步初始化）解锁请求。只执行一次。
 */
object SdkInitializer {
    private var started = false

    @JvmStatic
    @Synchronized
    fun start() {
        if (started) return
        started = true
        // The Tencent full-screen ad loads against the top activity.
        TopActivityTracker.register()
        AdManager2.start()
        AdManager2.init()
    }
}
