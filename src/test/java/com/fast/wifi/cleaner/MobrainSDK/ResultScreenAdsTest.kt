/*
 * Tests how the result screens use the native ad (module 401) and the back ad (module 404). Ads
 * are put into the inventory, calls are obtained from AdManager2, and the tests wait for state 3
 * before the result delay runs. A behaviour callback added in setUp and removed in tearDown
 * records events, so the recorder does not outlive the test. Destroying a screen is expected to
 * release only the ad calls that no other live screen still holds.
 */
package com.fast.wifi.cleaner.MobrainSDK

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.ads.AdLibTestSupport
import com.ads.AdManager2
import com.ads.AdTitleWidget
import com.ads.CloseWidget
import com.bytedance.msdk.api.AdInventory
import com.bytedance.msdk.api.nativeAd.TTNativeAd
import com.fast.wifi.cleaner.AppTestRunner
import com.fast.wifi.cleaner.longsh1z.ui.activity.CPUFreezeActivity
import com.fast.wifi.cleaner.longsh1z.ui.activity.PhoneAccelerateActivity
import com.fast.wifi.cleaner.longsh1z.ui.fragment.WorkFragment
import com.wangda.suixinyong.R
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AppTestRunner::class)
class ResultScreenAdsTest {
    private val recorder = AdLibTestSupport.Recorder()

    @Before
    fun setUp() {
        AdLibTestSupport.setup()
        AdManager2.addBehaviorCallback(recorder)
    }

    @After
    fun tearDown() = AdManager2.removeBehaviorCallback(recorder)

    /**
     * Gives each ad image mode 3 and an image URL built from its title, so the shown title tells
     * which ad was drawn.
     */
    private fun ad(title: String) = TTNativeAd().apply { this.title = title; adImageMode = 3; imageUrl = "http://img/$title.png" }

    private fun call(moduleId: Int) = AdManager2.obtainAdCall(AdLibTestSupport.request(moduleId))

    /**
     * Runs the main-looper work due within the screen's result delay, which is when the result and
     * its ad appear.
     */
    private fun afterResultDelay() =
        shadowOf(Looper.getMainLooper())
        .idleFor(Duration.ofMillis(WorkFragment.RESULT_DELAY_MS))

    /**
     * Depth-first search that returns the first view of the given type, starting with the view
     * itself, or null if there is none.
     */
    private fun <T : View> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    private fun Activity.title() = window.decorView.find(AdTitleWidget::class.java)?.text?.toString()

    @Test
    fun resultScreenShowsThePreloadedAdAndBackShowsTheBackAdThenTheScreensAdsAreReleased() {
        val nativeAd = ad("结果页广告")
        val backAd = ad("返回广告")
        AdInventory.put("m_native", nativeAd)
        AdInventory.put("m_feed", backAd)
        val screen = Robolectric.buildActivity(PhoneAccelerateActivity::class.java).setup()
        val native = call(401)
        val back = call(404)
        AdLibTestSupport.waitFor { native.state == 3 && back.state == 3 }

        afterResultDelay()
        assertEquals("结果页广告", screen.get().title())
        screen.get().onBackPressed()
        val intent = shadowOf(screen.get()).nextStartedActivity
        assertEquals(BackAdsActivity::class.java.name, intent.component!!.className)

        val backScreen = Robolectric.buildActivity(BackAdsActivity::class.java, intent).setup()
        assertEquals("返回广告", backScreen.get().title())
        backScreen.get().window.decorView.find(CloseWidget::class.java)!!.performClick()
        // Tapping close opens the ad's dislike dialog; choosing an option is what finishes the
        // back screen and records close:<tag>.
        backAd.getShownDislikeDialog()!!.userSelect(0, "不感兴趣")
        assertTrue(backScreen.get().isFinishing)
        assertTrue(recorder.events.contains("close:${back.tag}"))

        // Destroying the result screen drops the native call. The back call survives because the
        // back screen still holds it; it goes only when that screen is destroyed, ending in state
        // 5.
        screen.destroy()
        assertNull(AdManager2.findAdCall(native.tag))
        assertSame(back, AdManager2.findAdCall(back.tag))
        backScreen.destroy()
        assertNull(AdManager2.findAdCall(back.tag))
        assertEquals(5, back.state)
    }

    @Test
    fun withoutALoadedAdNothingShowsAndDestroyReleasesOnlyTheAdsTheScreenStillOwns() {
        val empty = Robolectric.buildActivity(CPUFreezeActivity::class.java).setup()
        val failed = listOf(call(401), call(404))
        // With nothing in the inventory the loads fail, and a failed call is expected to drop out
        // of the manager.
        AdLibTestSupport.waitFor { failed.all { AdManager2.findAdCall(it.tag) == null } }
        afterResultDelay()
        assertNull(empty.get().title())
        assertEquals(View.GONE, empty.get().findViewById<View>(R.id.fl_result_ad)!!.visibility)
        empty.get().onBackPressed()
        assertNull(shadowOf(empty.get()).nextStartedActivity)
        // Started without a loaded ad, the back screen finishes itself at once.
        assertTrue(Robolectric.buildActivity(BackAdsActivity::class.java).setup().get().isFinishing)

        AdInventory.put("m_native", ad("a"))
        AdInventory.put("m_feed", ad("b"))
        val first = Robolectric.buildActivity(PhoneAccelerateActivity::class.java).setup()
        val native = call(401)
        val back = call(404)
        AdLibTestSupport.waitFor { native.state == 3 && back.state == 3 }
        val second = Robolectric.buildActivity(CPUFreezeActivity::class.java).setup()
        // A second screen asking for module 401 gets the same call object. Both screens share it,
        // so destroying the first must not release it.
        assertSame(native, call(401))
        first.destroy()
        assertSame(native, AdManager2.findAdCall(native.tag))
        assertSame(back, AdManager2.findAdCall(back.tag))
        second.destroy()
        assertNull(AdManager2.findAdCall(native.tag))
        assertNull(AdManager2.findAdCall(back.tag))
    }
}
