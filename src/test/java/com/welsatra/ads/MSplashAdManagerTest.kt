/*
 * Robolectric tests of the splash ad manager, with loads answered from the stub AdInventory and
 * outcomes read from ad event lines logged under the tag Outer. The managers are shared
 * singletons, so each test uses its own placement prefix (cs-, sa-, rf-) to keep status maps and
 * event lists apart. The helpers advance the main looper by exact milliseconds to reach timeouts
 * and retry delays.
 */
package com.welsatra.ads

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import com.ads.AdLibTestSupport
import com.bytedance.msdk.api.AdInventory
import com.bytedance.msdk.api.splash.SplashFill
import com.welsatra.ads.callback.SplashCallback
import com.welsatra.ads.core.AdsCore
import com.welsatra.ads.entrance.SplashEntrance
import com.welsatra.ads.m.manager.MSplashAdManager
import com.welsatra.ads.splash.MSplashAdActivityV2
import com.welsatra.ads.utils.AdStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MSplashAdManagerTest {

    @Before
    fun setUp() {
        // Resets ad setup with no entrances before each test, and the log is cleared so events
        // from earlier tests do not show up.
        AdsCore.appInit(AdLibTestSupport.setup(), "channel", "m-app", "")
        AdsCore.initEntrances(null, null, null, null, null, null, null)
        ShadowLog.clear()
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Keeps lines that mention the id, plus want_to_play lines, which carry no placement id.
     */
    private fun events(id: String) = ShadowLog.getLogsForTag("Outer").map { it.msg }
        .filter { it.startsWith("[AdEvent]->") && (id in it || "want_to_play" in it) }.map { it.removePrefix("[AdEvent]->") }

    private fun entrance(id: String) = SplashEntrance(id, "pangle-app", "pangle-$id")

    /**
     * Queues one splash fill; the tests expect it reported with networkId rit-<id> and valueUsd
     * 1.5.
     */
    private fun fill(id: String) = AdInventory.put(id, SplashFill("150000", "rit-$id", 3))

    private class Calls : SplashCallback {
        val calls = mutableListOf<String>()
        override fun onSplashOver() { calls += "over" }
        override fun onCancel() { calls += "cancel" }
        override fun onFailed(desc: String?) { calls += "failed" }
        override fun onStartShowAd() { calls += "start" }
    }

    @Test
    fun coldStartLoadsTheFirstSplashPlacementsInOrderAndShowsTheLoadedOne() {
        // Only cs-a has a fill while cs-b is listed first, so cs-b fails with the stub's no-fill
        // code 20005 and cs-a is the one shown.
        fill("cs-a")
        AdsCore.initEntrances(null, null, null, null,
            AdsCore.SplashEntrancesInfo(listOf(entrance("cs-b"), entrance("cs-a")), "first_splash"), null, null)
        val activity = Robolectric.buildActivity(MSplashAdActivityV2::class.java).setup().get()
        val manager = MSplashAdManager.instanceFisrtSplash
        // Only the last two entries are checked because the singleton's order list may already
        // hold others.
        assertEquals(listOf("cs-b", "cs-a"), manager.orderList.map { it.placementId }.takeLast(2))
        idle()
        assertEquals(AdStatus.LoadFail, manager.mStatusMap["cs-b"])
        assertEquals(AdStatus.LoadSuccess, manager.mStatusMap["cs-a"])
        // The loaded ad went to the activity waiting in front and fills its content.
        assertNull(manager.mAdMap["cs-a"])
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals(1, content.childCount)
        val info = "EventInfo(mediation=8, networkId=rit-cs-a, placementId=cs-a, valueUsd=1.5)"
        // Both loads start before either answers, and the failure of cs-b carries an empty event
        // info. After that, cs-a is logged as loaded, filled, then played.
        assertEquals(listOf(
            "ad_start_load entrance=first_splash type=splash placementId=cs-b",
            "ad_start_load entrance=first_splash type=splash placementId=cs-a",
            "ad_want_to_play entrance=first_splash type=splash ",
            "ad_load_failed entrance=first_splash type=splash code=20005 msg=no ad fill info=EventInfo(mediation=0, networkId=, placementId=cs-b, valueUsd=0.0)",
            "ad_loaded entrance=first_splash type=splash info=$info",
            "ad_filled entrance=first_splash type=splash info=$info",
            "ad_play entrance=first_splash type=splash info=$info"), events("cs-"))
    }

    @Test
    fun showAdShowsAReadyAdWaitsForALoadOrTimesOutAndEndsOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = MSplashAdManager.instance
        manager.setEntranceName("hot_splash")
        fill("sa-a")
        manager.load(activity, entrance("sa-a"))
        idle()
        val ad = manager.mAdMap["sa-a"]!!.ttSplashAd
        val ready = Calls()
        // The ad loaded above is ready, so the callback gets start at once; the user's skip later
        // ends it with over.
        manager.showAd(activity, 3000, ready)
        idle()
        ad.userClick()
        ad.userSkip()
        assertEquals(listOf("start", "over"), ready.calls)
        assertTrue(events("sa-a").map { it.substringBefore(" entrance") }.containsAll(listOf("ad_click", "ad_closed")))
        assertTrue(events("sa-a").all { "entrance=hot_splash" in it })

        val none = Calls()
        // No ad is left, so only the 3000 ms timeout ends this show, and it reports over rather
        // than failed.
        manager.showAd(activity, 3000, none)
        idle(2999)
        assertEquals(listOf<String>(), none.calls)
        idle(1)
        assertEquals(listOf("over"), none.calls)

        val waiting = Calls()
        // The load finishes inside the 3000 ms window, so the waiting show starts the ad and the
        // timeout does not also end it.
        manager.showAd(activity, 3000, waiting)
        fill("sa-b")
        manager.load(activity, entrance("sa-b"))
        idle(3000)
        assertEquals(listOf("start"), waiting.calls)

        val once = Calls()
        // Here the first onFailed and the first onSplashOver reach the wrapped callback; the
        // onCancel after the failure and the repeated onSplashOver do not.
        MSplashAdManager.OnceSplashCallback(once).apply { onFailed("a"); onCancel(); onSplashOver(); onSplashOver() }
        assertEquals(listOf("failed", "over"), once.calls)
    }

    @Test
    fun failuresAndTimeoutsAreRetriedAfterOneAndAHalfSecondsOnlyUnderTheSplashActivity() {
        val manager = MSplashAdManager.instance
        val plain = Robolectric.buildActivity(Activity::class.java).setup()
        // Under a plain activity a no-fill load is not retried, which gives one start within 3000
        // ms.
        manager.load(plain.get(), entrance("rf-a"))
        idle(3000)
        assertEquals(1, events("rf-a").count { it.startsWith("ad_start_load") })
        assertEquals(AdStatus.LoadFail, manager.mStatusMap["rf-a"])
        plain.pause()

        val splash = Robolectric.buildActivity(MSplashAdActivityV2::class.java).setup().get()
        // The timeout entry makes the load report onAdLoadTimeout, which is logged as a failure
        // with code 0.
        AdInventory.put("rf-b", AdInventory.SPLASH_TIMEOUT)
        manager.load(splash, entrance("rf-b"))
        idle()
        assertNull(manager.mAdMap["rf-b"])
        assertTrue(events("rf-b").any { it.startsWith("ad_load_failed") && "code=0 msg=onAdLoadTimeout" in it })
        // Queued after the failure, so the retry finds a fill.
        fill("rf-b")
        // The retry starts exactly 1500 ms after the failure: there is still one start at 1499 ms
        // and two at 1500.
        idle(1499)
        assertEquals(1, events("rf-b").count { it.startsWith("ad_start_load") })
        idle(1)
        assertEquals(2, events("rf-b").count { it.startsWith("ad_start_load") })
        assertEquals(AdStatus.LoadSuccess, manager.mStatusMap["rf-b"])
    }
}
