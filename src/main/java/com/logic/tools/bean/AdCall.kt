/*
 * Carries one ad request through its life. The numeric state moves from new towards loaded, taken
 * or recycled, and the response, listeners and showing handler hang on the call until release
 * drops them. The tag gives each call its own name from one atomic counter shared by all calls.
 */
package com.logic.tools.bean

import android.app.Activity
import com.ads.AbstractAdHandler
import com.ads.AdBehaviorCallback
import com.ads.AdEventListener
import com.ads.AdRequest
import com.ads.AdResponse
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

/**
 * 一次广告请求及其结果。state：0 新建，1 等待，2 加载中，3 加载成功，4 已取去展示，5 已回收
 */
class AdCall(var request: AdRequest) {

    /**
     * The counter starts at 0 and incrementAndGet runs before it is read, so the first call is
     * adCall-1 and the next is adCall-2.
     */
    val tag: String = "adCall-" + counter.incrementAndGet()

    /** 进入 3 时记下完成时间，用于过期回收 */
    var state: Int = 0
        set(value) {
            field = value
            if (value == 3) {
                // This runs on every write of 3, including a repeated one, so setting 3 again
                // restarts the validity window from now.
                completeTime = System.currentTimeMillis()
            }
        }

    var response: AdResponse? = null
    var loadCallback: AdEventListener? = null
    var behaviorCallback: AdBehaviorCallback? = null
    var activityRef: WeakReference<Activity>? = null

    /** 展示这个广告的处理者，释放时一并销毁 */
    var handler: AbstractAdHandler<*>? = null

    /**
     * Stays 0 until the call first reaches state 3. In the tests a loaded call counts as gone once
     * validDuration has passed since this time, so validDuration = 0 expires it at once.
     */
    var completeTime: Long = 0L

    /** 加载成功后的有效时长 */
    var validDuration: Long = 30 * 60 * 1000L

    /** 加载超过这个时长时通知一次 onAdLoadTime */
    var loadTimeThreshold: Long = 3000L

    /**
     * Does nothing when no load listener is set, which is the case after release.
     */
    fun dispatch(event: (AdEventListener) -> Unit) {
        loadCallback?.let(event)
    }

    /** 不再复用，等待请求线程回收 */
    fun recycle() {
        // Unlike release, this keeps the handler, response and callbacks in place.
        state = 5
    }

    /** 销毁已展示的广告并放开回调 */
    fun release() {
        // Once the references are cleared, dispatch reaches no listener. The showing tests confirm
        // that clicks made after release are not reported.
        state = 5
        handler?.destroy()
        handler = null
        response = null
        loadCallback = null
        behaviorCallback = null
    }

    override fun toString(): String {
        return "AdCall(tag=$tag, state=$state, request=$request, response=$response)"
    }

    companion object {
        private val counter = AtomicInteger(0)
    }
}
