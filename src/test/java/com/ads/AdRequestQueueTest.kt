/*
 * Tests AdManager2's request queue and reuse rules against the fake inventories. It covers how
 * loaded calls are found, reused and released, and how the worker holds back at the pending limit
 * and takes enqueueFirst calls first. It also checks which settings fail a load with -200, that a
 * dropped load leaves no trace, that a loading or loaded unshown ad blocks a repeat load, how
 * expired and abandoned calls are recycled, and how TimerAdLoader reports progress and load time.
 * Each test starts and ends with AdLibTestSupport.setup, so singleton state does not leak between
 * tests.
 */
package com.ads

import android.app.Activity
import com.ads.AdLibTestSupport.Recorder
import com.ads.AdLibTestSupport.request
import com.ads.AdLibTestSupport.waitFor
import com.bytedance.msdk.api.AdInventory as MsdkInventory
import com.logic.tools.IAdInterceptor
import com.logic.tools.bean.AdCall
import com.logic.tools.bean.AdSource
import com.logic.tools.bean.AdType
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.AdInventory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class AdRequestQueueTest {
    private val recorder = Recorder()

    @Before
    fun setUp() {
        AdLibTestSupport.setup()
        AdManager2.addLoadCallback(recorder)
        AdManager2.addBehaviorCallback(recorder)
    }

    @After
    fun tearDown() {
        AdManager2.removeLoadCallback(recorder)
        AdManager2.removeBehaviorCallback(recorder)
        // Running setup again here clears any call, interceptor or forced setting this test left
        // behind.
        AdLibTestSupport.setup()
    }

    /**
     * Puts a native ad under tx_native, the entry that module 201 reads in these tests.
     */
    private fun fillTencentNative() = AdInventory.put("tx_native", NativeUnifiedADData("t", "d", "i", "c"))

    /**
     * obtainAdCall can return an existing loaded call for an equal request. With first set,
     * enqueueFirst puts the call at the head of the queue.
     */
    private fun load(moduleId: Int, first: Boolean = false): AdCall =
        AdManager2.obtainAdCall(request(moduleId)).also { if (first) AdManager2.enqueueFirst(it) else AdManager2.enqueue(it) }

    /**
     * Waits for this call's own success event, matched by tag, so events from earlier calls do not
     * satisfy it.
     */
    private fun loaded(moduleId: Int) = load(moduleId).also { call -> waitFor { "success:${call.tag}" in recorder.events } }

    /**
     * A failed call ends recycled in state 5, so this waits for that instead of an event.
     */
    private fun failed(moduleId: Int) = load(moduleId).also { call -> waitFor { call.state == 5 } }

    @Test
    fun loadedCallsAreReusedReplayedAndReleased() {
        fillTencentNative()
        val call = loaded(201)
        assertSame(call, AdManager2.findAdCall(call.tag))
        // An equal request gets the loaded call back, and enqueueing it again replays its events.
        assertSame(call, AdManager2.obtainAdCall(request(201)))
        AdManager2.enqueue(call)
        // Enqueueing the loaded call again replays a second start and success pair for the same
        // tag.
        assertEquals(listOf("start", "success", "start", "success"), recorder.names())
        // Not consumed yet: kept unless forced.
        AdManager2.releaseAd(call.tag)
        assertSame(call, AdManager2.findAdCall(call.tag))
        // Creating a handler takes the call for showing and moves it to state 4; from then on,
        // equal requests get a new call.
        AdHandlerFactory.create(call)
        assertEquals(4, call.state)
        assertNotSame(call, AdManager2.obtainAdCall(request(201)))
        // Once the call has been taken, a release without force removes it from the registry and
        // sets state 5.
        AdManager2.releaseAd(call.tag)
        assertNull(AdManager2.findAdCall(call.tag))
        assertEquals(5, call.state)
    }

    @Test
    fun workerWaitsAtTwoPendingLoadsAndTakesTheFirstInQueue() {
        fillTencentNative()
        AdInventory.put("tx_part_screen_native", NativeUnifiedADData("t", "d", "i", "c"))
        // Filling the counter to fixPendingSize makes the worker wait, so both calls stay queued.
        AdManager2.pendingCount.set(AdManager2.fixPendingSize)
        val later = load(201)
        // This call is enqueued later but with first set, so it goes ahead of the 201 call.
        val first = load(202, first = true)
        // The test sleeps instead of using waitFor because it checks that nothing moves within 700
        // ms.
        Thread.sleep(700)
        assertEquals(listOf(first, later), AdManager2.requestQueue.toList())
        // State 1 means the call is waiting, as listed on AdCall.
        assertEquals(1, later.state)
        AdManager2.pendingCount.set(0)
        // The worker is parked while it waits, so after the counter is cleared the test wakes it
        // directly.
        AdManager2.unparkWorker()
        waitFor { "success:${later.tag}" in recorder.events }
        // The head call's start and success come before the later call's start.
        assertEquals(listOf("start:${first.tag}", "success:${first.tag}", "start:${later.tag}", "success:${later.tag}"), recorder.events)
        // Each finished load gives its slot back, returning the counter to 0.
        assertEquals(0, AdManager2.pendingCount.get())
    }

    @Test
    fun noFillUnknownModuleForcedSourceTypeSkipListAndInterceptorsFailTheLoad() {
        // With nothing in the inventory, the load fails with the network's no-fill code. failed
        // waits for state 5, and the recorder keeps only the latest error.
        assertEquals(AdInventory.NO_FILL_CODE, failed(201).let { recorder.error!!.failCode })
        // A module id that is not in the module table fails with AppInfo.ERROR_UNKNOWN_MODULE.
        assertEquals(AppInfo.ERROR_UNKNOWN_MODULE, failed(999).let { recorder.error!!.failCode })
        // Each entry blocks a filled 201 load in a different way: forcing another source, forcing
        // another type, skipping the Tencent native pair, or an interceptor that refuses
        // tx_native.
        val stops = listOf<() -> Unit>(
            { AdManager2.forceAdSource(AdSource.Toutiao) },
            { AdManager2.forceAdType(AdType.Feed) },
            { AdManager2.updateSkipList(listOf(AdSource.Tencent to AdType.Native)) },
            { AdManager2.addInterceptor(object : IAdInterceptor {
                override fun intercept(adSource: AdSource, adType: AdType, adId: String) = adId == "tx_native"
                override fun adLoadSuccess(adSource: AdSource, adType: AdType, adId: String) {}
                override fun adLoadFail(adSource: AdSource, adType: AdType, adId: String) {}
                override fun adDisplaySuccess(adSource: AdSource?, adType: AdType?, adId: String?) {}
            }) },
        )
        for (stop in stops) {
            // Running setup before each case clears the previous case's block, so only one block
            // applies at a time.
            AdLibTestSupport.setup()
            fillTencentNative()
            stop()
            failed(201)
            // All four blocks report the same code, -200, whatever their cause.
            assertEquals(-200, recorder.error!!.failCode)
        }
    }

    @Test
    fun aDroppedLoadLeavesNoMarkOnceItsCauseIsLifted() {
        // The interceptor reads this local on every call, so flipping it lifts the refusal without
        // removing the interceptor.
        var refuse = true
        AdManager2.addInterceptor(object : IAdInterceptor {
            override fun intercept(adSource: AdSource, adType: AdType, adId: String) = refuse && adId == "tx_full_screen_native"
            override fun adLoadSuccess(adSource: AdSource, adType: AdType, adId: String) {}
            override fun adLoadFail(adSource: AdSource, adType: AdType, adId: String) {}
            override fun adDisplaySuccess(adSource: AdSource?, adType: AdType?, adId: String?) {}
        })
        val adIds = mapOf(201 to "tx_native", 202 to "tx_part_screen_native", 203 to "tx_full_screen_native")
        // Each case gives the module, what drops its load and what lifts the drop. Module 203
        // needs no drop step because the interceptor already refuses its ad id.
        val drops = listOf<Triple<Int, () -> Unit, () -> Unit>>(
            Triple(201, { AdManager2.forceAdType(AdType.Splash) }, { AdManager2.forceAdType(AdType.UnKnown) }),
            Triple(202, { AdManager2.updateSkipList(listOf(AdSource.Tencent to AdType.PartScreenNative)) }, { AdManager2.updateSkipList(null) }),
            Triple(203, {}, { refuse = false }),
        )
        for ((module, drop, lift) in drops) {
            drop()
            // The drop reports -200 even though no ad has been put under this module's key yet.
            failed(module)
            assertEquals(-200, recorder.error!!.failCode)
            lift()
            AdInventory.put(adIds.getValue(module), NativeUnifiedADData("t", "d", "i", "c"))
            // Once the drop is lifted, the same module loads to state 3, so the dropped attempt
            // left nothing behind that blocks the next load.
            assertEquals(3, loaded(module).state)
        }
    }

    @Test
    fun aLoadingOrLoadedUnshownAdStopsTheSameLoadUntilItEndsIsTakenOrGone() {
        // Loading (the interstitial turns ready after 5 reads, about a second): a second load stops.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // This keeps the first load in flight long enough for the two repeat attempts below.
        MsdkInventory.put("m_full_screen", 5)
        val loading = AdManager2.obtainAdCall(request(408)).apply { activityRef = WeakReference(activity) }
        AdManager2.enqueue(loading)
        // Waits for the loader's request-start log under tag Outer, so the repeat attempts are
        // made while the first load is running.
        waitFor { ShadowLog.getLogsForTag("Outer").any { "开始请求聚合插屏广告" in it.msg } }
        repeat(2) {
            // A bare call goes straight to TimerAdLoader, skipping the queue. The error is read
            // right after loadAd returns, so the loader itself reports the -200 before returning.
            val second = AdCall(request(408)).apply { loadCallback = recorder }
            TimerAdLoader().loadAd(activity, second.request, AdRequestListener(second))
            assertEquals(-200, recorder.error!!.failCode)
        }
        waitFor { loading.state == 3 }
        // Loaded and not taken: a new load stops; released, abandoned, expired or taken to be
        // shown, it no longer does.
        val gone = listOf<(AdCall) -> Unit>(
            { AdManager2.releaseAd(it.tag, true) },
            { AdManager2.abandonAd(it.tag) },
            { it.validDuration = 0 },
            { AdHandlerFactory.create(it) },
        )
        fillTencentNative()
        // last is the loaded, untaken 201 call that blocks the next attempt in each round.
        var last = loaded(201)
        for (goes in gone) {
            // createAdCall makes a new call, unlike obtainAdCall, so this starts a second load
            // instead of returning last.
            val stopped = AdManager2.createAdCall(request(201)).also { AdManager2.enqueue(it) }
            waitFor { stopped.state == 5 }
            assertEquals(-200, recorder.error!!.failCode)
            // Removes last in one of the four ways; the next load in this round must then succeed.
            goes(last)
            fillTencentNative()
            last = AdManager2.createAdCall(request(201)).also { AdManager2.enqueue(it) }
            // The new loaded call becomes the blocker for the next round.
            waitFor { last.state == 3 }
        }
    }

    @Test
    fun expiredAndAbandonedCallsAreRecycled() {
        fillTencentNative()
        // Setting validDuration to 0 expires the loaded call at once.
        val expired = loaded(201).apply { validDuration = 0 }
        // Holding the worker at the limit keeps the next call queued.
        AdManager2.pendingCount.set(AdManager2.fixPendingSize)
        val abandoned = load(202)
        // Abandoning a queued call fires remove and recycles the call, but the call stays in the
        // queue until the worker runs again.
        AdManager2.abandonAd(abandoned.tag)
        // The expired loaded call is still queued as well.
        assertEquals(listOf(expired, abandoned), AdManager2.requestQueue.toList())
        assertEquals("remove:${abandoned.tag}", recorder.events.last())
        assertEquals(5, abandoned.state)
        AdManager2.pendingCount.set(0)
        // Once a new call is enqueued, the worker runs again and clears both dead calls, recycling
        // the expired one. The 203 call, which has no ad put for it, ends in state 5 and is the
        // only call left queued.
        val next = load(203)
        waitFor { next.state == 5 }
        assertEquals(listOf(next), AdManager2.requestQueue.toList())
        assertEquals(5, expired.state)
    }

    @Test
    fun progressTicksEverySecondAndTheLoadTimeIsNoticedOnce() {
        val heard = java.util.Collections.synchronizedList(mutableListOf<String>())
        // With module 999 the listener hears error -100 and still gets progress ticks, which is
        // what this part checks.
        TimerAdLoader().loadAd(AdLibTestSupport.setup(), request(999), object : AdListener {
            override fun onProcessStart() { heard += "start" }
            override fun onProgress(progress: Long) { heard += "$progress" }
            override fun onAdSuccess(adBean: Any) {}
            override fun onLoadResult(result: Boolean, moduleInfo: ModuleInfo?) {}
            override fun onLoadError(errorCode: Int) { heard += "error $errorCode" }
            override fun onFinished() {}
        })
        waitFor { "1000" in heard }
        assertEquals("start", heard.first())
        assertTrue("error -100" in heard)
        // Ticks arrive one second apart, starting at 0.
        assertEquals(listOf("0", "1000"), heard.filter { it[0].isDigit() }.take(2))

        // The threshold is 3000: 2900 stays below it, 3100 crosses it and fires onAdLoadTime once,
        // and 4100 does not fire it again.
        val call = AdCall(request(201)).apply { loadTimeThreshold = 3000 }
        call.loadCallback = recorder
        val listener = AdRequestListener(call)
        listOf(2900L, 3100L, 4100L).forEach(listener::onProgress)
        assertEquals(listOf("loadTime"), recorder.names())
        // A result without module info counts as a failure, and the call is released.
        AdManager2.pendingCount.set(1)
        listener.onLoadResult(true, null)
        assertEquals(-300, recorder.error!!.failCode)
        assertEquals(5, call.state)
        assertEquals(0, AdManager2.pendingCount.get())
    }
}
