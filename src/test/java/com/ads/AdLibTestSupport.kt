/*
 * Shared test setup. setup starts SupportLib on the Robolectric Application, empties every fake
 * network inventory and resets AdManager2's queue, counter, interceptors, forced source and type
 * and skip list, so each test begins the same. request builds an AdRequest, waitFor pumps the main
 * looper until a condition holds, and Recorder logs every callback as its name plus the call tag.
 */
package com.ads

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.logic.tools.bean.AdCall
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper

/** Starts the ad library as the app does, and records what its callbacks hear. */
object AdLibTestSupport {

    fun setup(versionCode: Int = 1): Application {
        val app = RuntimeEnvironment.getApplication()
        SupportLib.setup(app, SupportLibraryParams("1.0", versionCode, "test"))
        AdConfigProvider.appId = "tencent-app"
        com.qq.e.comm.AdInventory.clear()
        com.bytedance.sdk.openadsdk.AdInventory.clear()
        com.bytedance.msdk.api.AdInventory.clear()
        com.kwad.sdk.api.AdInventory.clear()
        // The worker and its queue outlive a test: start each one from an empty queue and fresh rules.
        AdManager2.requestQueue.clear()
        // pendingCount counts loads in flight. The queue tests set it to fixPendingSize to hold
        // the worker back, so a value left over from an earlier test would do the same.
        AdManager2.pendingCount.set(0)
        AdManager2.setInterceptors(arrayListOf(ForceSourceInterceptor(), ShowInterceptor(), LoadInterceptor()))
        // UnKnown means no forcing; the drop test lifts a forced type by setting UnKnown.
        AdManager2.setForcedSource(com.logic.tools.bean.AdSource.UnKnown)
        AdManager2.setForcedType(com.logic.tools.bean.AdType.UnKnown)
        // null empties the skip list; the drop test lifts a skip the same way.
        AdManager2.updateSkipList(null)
        return app
    }

    fun request(moduleId: Int, vararg extras: Pair<String, Any>): AdRequest =
        AdRequest.Builder().setModuleId(moduleId).apply { extras.forEach { putExtra(it.first, it.second) } }.build()

    fun waitFor(timeoutMs: Long = 5000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        // Idling the main looper on each pass delivers callbacks posted to the main thread, and
        // the 20 ms sleep gives background loads time to finish.
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // Checks once more after the loop, so a condition that turned true at the deadline still
        // passes; otherwise the test fails with the timeout in the message.
        assertTrue("condition not met in $timeoutMs ms", condition())
    }

    /** Every load and behaviour event, as "event:tag". */
    class Recorder : AdEventListener, AdBehaviorCallback {
        /**
         * This is a copy-on-write list because callbacks and the test's reads may run on different
         * threads.
         */
        val events = java.util.concurrent.CopyOnWriteArrayList<String>()
        @Volatile var error: AdError2? = null
        /**
         * Drops the tag, so "success:adCall-3" becomes "success".
         */
        fun names() = events.map { it.substringBefore(':') }

        override fun onAdStart(adCall: AdCall) { events += "start:${adCall.tag}" }
        override fun onAdSuccess(adCall: AdCall) { events += "success:${adCall.tag}" }
        override fun onAdFailed(adCall: AdCall, adError: AdError2) { error = adError; events += "failed:${adCall.tag}" }
        override fun onAdLoadTime(duration: Long, adCall: AdCall) { events += "loadTime:${adCall.tag}" }
        override fun onAdRemove(adCall: AdCall) { events += "remove:${adCall.tag}" }
        override fun onAdShow(adCall: AdCall) { events += "show:${adCall.tag}" }
        override fun onAdComplete(adCall: AdCall) { events += "complete:${adCall.tag}" }
        override fun onRewardVerify(adCall: AdCall) { events += "reward:${adCall.tag}" }
        override fun onAdSkipped(adCall: AdCall) { events += "skip:${adCall.tag}" }
        override fun onAdClick(adCall: AdCall) { events += "click:${adCall.tag}" }
        override fun onAdClose(adCall: AdCall) { events += "close:${adCall.tag}" }
    }
}
