/*
 * Exercises the library's small helpers under Robolectric. Country lookup goes from the SIM to the
 * default locale and then to a fallback. The log facade chunks and prefixes long messages.
 * AdRequest's builder, equality and extras are tested next, then the preference store, the
 * priority thread factory, the presenter holder and reflective type-argument lookup. Last come the
 * top-activity tracker, the ad view wrappers and finder, and the screen and icon utilities.
 * Several helpers are process-wide objects, so the tests reset the global state they change: the
 * default locale, the cached country, the logging switch and the tracker registration.
 */
package com.ads

import android.app.Activity
import android.content.Context
import android.os.Process
import android.telephony.TelephonyManager
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.ads.AdLibTestSupport.request
import com.logic.tools.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HelpersTest {

    @Test
    fun countryComesFromSimThenFirstLocaleThenSupportedLocaleThenUs() {
        val app = AdLibTestSupport.setup()
        // The shadowed TelephonyManager lets the test choose the SIM country the helper reads.
        val telephony = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        val locale = Locale.getDefault()
        try {
            telephony.setSimCountryIso("cn")
            // The SIM's lowercase "cn" comes back upper-cased.
            assertEquals("CN", SimCountryHelper.getCountry())
            // An empty SIM country makes the helper fall back to the locale.
            telephony.setSimCountryIso("")
            // The app's start already looked the country up; begin as a fresh process would.
            SimCountryHelper::class.java.getDeclaredField("lastCountry").apply { isAccessible = true }.set(SimCountryHelper, "")
            Locale.setDefault(Locale("xx", ""))
            // A language with no country that the helper does not map gives "US". That result is
            // not cached, because the zh lookup below still runs.
            assertEquals("US", SimCountryHelper.getCountry())
            Locale.setDefault(Locale("zh", ""))
            // Language "zh" with no country maps to "HK".
            assertEquals("HK", SimCountryHelper.getCountry())
            // A locale fallback, once found, sticks for the process.
            Locale.setDefault(Locale.FRANCE)
            assertEquals("HK", SimCountryHelper.getCountry())
        } finally {
            // The default locale is JVM-wide, so it is restored even when an assertion fails.
            Locale.setDefault(locale)
        }
    }

    @Test
    fun logFacadeSplitsLongMessagesAddsStackLinesAndCanBeDisabled() {
        // Only this test's tag: the library's background threads log too.
        fun logged() = ShadowLog.getLogsForTag("Outer").map { it.msg }.filter { it.startsWith("[t]->") }
        // Clearing first leaves only this call's lines for logged() to see.
        ShadowLog.clear()
        LogFacade.log("t", "x".repeat(7000))
        // 7000 characters split into chunks of at most 3072: 3072, 3072 and 856. Each chunk gains
        // the five-character "[t]->" prefix.
        assertEquals(listOf(3072 + 5, 3072 + 5, 856 + 5), logged().map { it.length })
        ShadowLog.clear()
        // With stack output on and a depth of 2, the message is followed by two caller lines. The
        // first is this test, written as class, full-width colon, method.
        LogFacade.log("t", "m", true, 2)
        val lines = logged()
        assertEquals(listOf("[t]->m", "[t]->com.ads.HelpersTest：logFacadeSplitsLongMessagesAddsStackLinesAndCanBeDisabled"), lines.take(2))
        assertEquals(3, lines.size)
        ShadowLog.clear()
        // LogFacade is a shared object, so the switch is turned back on in finally. Otherwise
        // later tests would lose their logs.
        LogFacade.isEnabled = false
        try {
            LogFacade.log("t", "m", true)
            assertTrue(logged().isEmpty())
        } finally {
            LogFacade.isEnabled = true
        }
    }

    @Test
    fun adRequestBuilderRulesEqualityAndExtras() {
        // With module 5 set before virtual module 9 the id is 5. Reversing the order below gives
        // 9, so the first of the two setters called decides adRequestId.
        assertEquals(5, AdRequest.Builder().setModuleId(5).setVirtualModuleId(9).build().adRequestId)
        assertEquals(9, AdRequest.Builder().setVirtualModuleId(9).setModuleId(5).build().adRequestId)
        // A build with entrance 3 and no module id throws instead of returning a request.
        assertTrue(runCatching { AdRequest.Builder().setAdEntrance(3).build() }.isFailure)
        // These two requests hold different extras keys and values, and one sets entrance 2, yet
        // they compare equal.
        assertEquals(request(5, "a" to 1), AdRequest.Builder().setAdEntrance(2).setModuleId(5).putExtra("b", 2).build())
        // A request with no extras is not equal to one with extras.
        assertNotEquals(request(5), request(5, "a" to 1))
        // The equal requests also share a hash code, so the set keeps only one.
        assertEquals(1, hashSetOf(request(5, "a" to 1), AdRequest.Builder().setModuleId(5).putExtra("b", 2).build()).size)
        // get returns the stored extra cast to the asked type. An absent key gives null, as the
        // next line checks.
        assertEquals(320, request(5, AdRequest.KEY_IMAGE_WIDTH to 320).get<Number>(AdRequest.KEY_IMAGE_WIDTH))
        assertNull(request(5).get<Number>(AdRequest.KEY_IMAGE_WIDTH))
    }

    @Test
    fun preferencesThreadsPresentersAndTypeArguments() {
        AdLibTestSupport.setup()
        val prefs = PreferenceStore.getInstance()
        prefs.putInt("n", 3)
        prefs.putString("s", "v")
        // Storing null under "s" means the read below falls back to the default "d".
        prefs.putString("s", null)
        assertEquals(3, prefs.getInt("n", 0))
        assertEquals("d", prefs.getString("s", "d"))
        assertSame(prefs, PreferenceStore.getInstance())

        val ran = CountDownLatch(1)
        var priority = 0
        // The factory applies the priority inside the new thread, so the thread reads its own
        // priority. The latch waits at most 2 s for it to run.
        PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND).newThread {
            priority = Process.getThreadPriority(Process.myTid()); ran.countDown()
        }.start()
        assertTrue(ran.await(2, TimeUnit.SECONDS))
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, priority)

        var made = 0
        val holder = PresenterHolder { made++; StringBuilder("p$made") }
        val first = holder.getPresenter()
        // The holder makes its presenter once and caches it.
        assertSame(first, holder.getPresenter())
        // recreatePresenter returns the presenter it replaces. The next getPresenter builds a
        // fresh one, so the counter makes "p2".
        assertSame(first, holder.recreatePresenter())
        assertEquals("p2", holder.getPresenter().toString())
        // A holder given a class builds the presenter through that class's no-argument
        // constructor, here an empty StringBuilder.
        assertEquals(0, PresenterHolder(StringBuilder::class.java).getPresenter().length)
        // Calling recreatePresenter on a fresh class-based holder throws.
        assertTrue(runCatching { PresenterHolder(StringBuilder::class.java).recreatePresenter() }.isFailure)

        abstract class Base<A, B>
        class Sub : Base<String, Int>(), Comparable<Long> { override fun compareTo(other: Long) = 0 }
        // The superclass's actual type arguments come back as classes in declaration order.
        // Kotlin's Int appears as java.lang.Integer.
        assertEquals(listOf(String::class.java, Integer::class.java), TypeArgumentsResolver.superTypeArguments(Sub::class.java).toList())
        // Only the arguments of the named interface are returned, here Comparable's Long.
        assertEquals(listOf(java.lang.Long::class.java), TypeArgumentsResolver.interfaceTypeArguments(Sub::class.java, Comparable::class.java).toList())
        // A class whose superclass has no type arguments yields an empty array.
        assertEquals(0, TypeArgumentsResolver.superTypeArguments(String::class.java).size)
    }

    @Test
    fun viewsTrackersAndScreen() {
        val app = AdLibTestSupport.setup()
        // setup() drives the activity through create, start and resume.
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        // The library registers the tracker once per process; each test has an Application of its own.
        if (TopActivityTracker.topActivity !== controller.get()) {
            TopActivityTracker.register()
            controller.pause().resume()
        }
        // The tracker reports the resumed activity as top, and pausing it clears that, as the next
        // check shows.
        assertSame(controller.get(), TopActivityTracker.topActivity)
        controller.pause()
        assertNotSame(controller.get(), TopActivityTracker.topActivity)
        val activity = controller.resume().get()

        val ad = TextView(activity)
        // The wrapper is a FrameLayout with the ad as its first child, and it is given a view id.
        val wrapper = RoundedAdContainer.wrap(activity, ad, 12, 2) as FrameLayout
        assertSame(ad, wrapper.getChildAt(0))
        assertNotEquals(View.NO_ID, wrapper.id)
        val slot = FrameLayout(activity).apply { addView(TextView(activity)) }
        // attach clears the slot's existing child, leaving the wrapper as the only one.
        ViewContainer(slot).attach(wrapper)
        assertEquals(listOf(wrapper), (0 until slot.childCount).map { slot.getChildAt(it) })

        val template = activity.layoutInflater.inflate(R.layout.ad_style_native, null) as LinearLayout
        val finder = AdWidgetFinder(template)
        val button = finder.findView(AdButtonView::class.java)!!
        // A button from the library's native template shows the text it is given.
        button.setButtonText("下载")
        assertEquals("下载", button.text.toString())
        // With isLoadText set to false, setButtonText leaves the text empty.
        val fixed = AdButtonView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.isLoadText, "false").build())
        fixed.setButtonText("下载")
        assertEquals("", fixed.text.toString())
        // Widgets added to the finder come before those in the template, so findView now returns
        // fixed.
        finder.addWidgets(arrayOf(fixed))
        assertSame(fixed, finder.findView(AdButtonView::class.java))
        // hideWidgets sets the widget to GONE. The next findView returns it visible again.
        ViewContainer(template).hideWidgets(arrayOf(fixed))
        assertEquals(View.GONE, fixed.visibility)
        assertSame(fixed, finder.findView(AdButtonView::class.java))
        assertEquals(View.VISIBLE, fixed.visibility)
        // A type absent from both the template and the added widgets gives null.
        assertNull(finder.findView(SplashAdContainer::class.java))

        val density = app.resources.displayMetrics.density
        with(ScreenUtilsKt) {
            // pxToDp divides by density. dpToPx multiplies and adds 0.5 before truncating, so it
            // rounds to the nearest pixel.
            assertEquals(10 / density, 10.pxToDp(), 0.001f)
            assertEquals((10 * density + 0.5f).toInt(), 10.dpToPx())
            assertTrue(getRealWidth() >= getDisplayWidth() && getDisplayWidth() > 0)
        }
        // defaultOptions builds a new object on each call.
        assertFalse(VideoConfig.defaultOptions() === VideoConfig.defaultOptions())
        val icon = android.graphics.Bitmap.createBitmap(8, 6, android.graphics.Bitmap.Config.ARGB_8888)
        // The icon registered for the package is read back from its drawable. AppInfo2 returns
        // that very bitmap for the package name it was given.
        shadowOf(app.packageManager).setApplicationIcon("com.example.icon", android.graphics.drawable.BitmapDrawable(app.resources, icon))
        assertSame(icon, AppInfo2("icon", "com.example.icon", "1", 1, false, true).icon)
    }
}
