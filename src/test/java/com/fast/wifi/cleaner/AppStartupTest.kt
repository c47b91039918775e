/*
 * Robolectric tests of the app's Application start-up against a local risk-config server on port
 * 18321. They cover the statics it sets, the SDK initialisation that waits for the risk check, and
 * a second onCreate on a new instance. They also cover the splash-to-main flow, with the splash ad
 * shown again after a return from the background, and the key hash and debuggable helpers. The
 * companion's waitFor and startedServices are also used by the other test classes in this package.
 * The main looper is idled by hand, because Robolectric runs posted work only when asked.
 */
package com.fast.wifi.cleaner

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.Signature
import android.os.Bundle
import android.os.Looper
import android.util.Base64
import android.widget.TextView
import com.ads.PreferenceStore
import com.bytedance.msdk.api.AdInventory
import com.bytedance.msdk.api.splash.SplashFill
import com.fast.wifi.cleaner.main_new.MainActivity_Tab
import com.fast.wifi.cleaner.wifi.EnvirmentManager
import com.fast.wifi.cleaner.wifi_new.activity.NetworkSpeedActivity
import com.fast.wifi.locker.activity.SplashActivity
import com.fast.wifi.locker.service.LockerService
import com.fast.wifi.locker.service.TraceService
import com.welsatra.ads.core.AdsCore
import com.wangda.suixinyong.R
import com.welsatra.ads.splash.MSplashAdActivityV2
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import riskconfig.RiskConfigServer
import java.security.MessageDigest

@RunWith(AppTestRunner::class)
class AppStartupTest {
    companion object {
        private lateinit var server: RiskConfigServer

        @BeforeClass @JvmStatic
        fun startRiskServer() { server = RiskConfigServer.start(18321, true) }

        @AfterClass @JvmStatic
        fun stopRiskServer() = server.stop()

        /** Runs the main looper until the condition holds (the risk answer comes from another thread). */
        fun waitFor(condition: () -> Boolean) {
            // Polls for at most 5 s, idling the main looper and sleeping 20 ms each round. The
            // final assert checks the condition once more and fails the test if it never held.
            val end = System.currentTimeMillis() + 5000
            while (!condition() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertTrue(condition())
        }

        /**
         * Drains the started-service queue: each read of nextStartedService removes one entry, and
         * the sequence stops at the first null. A later call therefore returns only services
         * started since the previous call.
         */
        fun startedServices(app: Application) =
            generateSequence { shadowOf(app).nextStartedService }.map { it.component!!.className }.toList()
    }

    private val app = RuntimeEnvironment.getApplication() as CustomApplication

    @Test
    fun startSetsTheStaticsAndInitialisesTheSdksOnceTheRiskConfigPasses() {
        assertSame(app, CustomApplication.getInstance())
        assertSame(app, CustomApplication.application)
        // Start-up stores a positive time here; it is kept to compare after the second launch.
        val installed = PreferenceStore.getInstance().getLong("installation_time", 0)
        assertTrue(installed > 0)
        waitFor { EnvirmentManager.getInstance().isReady() }
        // SDK init: the splash entrances from the shipped config, the services, once only.
        assertEquals("m_first_splash", AdsCore.firstSplashEntrances.single().placementId)
        assertTrue(AdsCore.uid.isNotEmpty())
        assertSame(MainActivity_Tab::class.java, com.fast.wifi.a.ad.AdManager.mainActivityClazz)
        assertEquals(listOf(LockerService::class.java.name, TraceService::class.java.name), startedServices(app))
        assertFalse(TraceService.sShouldStopService)
        // Run on a separate thread and joined, then the looper is idled. The empty list afterwards
        // shows the services are not started a second time.
        Thread { app.initSDKAfterPermissionDialog() }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<String>(), startedServices(app))

        // A second launch: the environment is ready, so SDK init runs at once; the install time stays.
        // Its apk carries a channel; as on Android, there is no application context during attach.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData =
            Bundle().apply { putString("hume_channel", "abc") }
        // The flag makes the wrapper return null from getApplicationContext while
        // attachBaseContext runs, and the real context afterwards.
        var attached = false
        val base = object : ContextWrapper(app.baseContext) {
            override fun getApplicationContext(): Context? = if (attached) super.getApplicationContext() else null
        }
        val second = CustomApplication()
        // attachBaseContext is protected, so it is reached by reflection to give the new instance
        // the wrapped base context before onCreate.
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }.invoke(second, base)
        attached = true
        second.onCreate()
        assertEquals(listOf(LockerService::class.java.name, TraceService::class.java.name), startedServices(app))
        assertEquals(installed, PreferenceStore.getInstance().getLong("installation_time", 0))
        assertEquals("abc", AdsCore.channel)
    }

    @Test
    fun launcherShowsIconNameAndSplashAdThenMainAndTheSplashAgainAfterTheBackground() {
        waitFor { EnvirmentManager.getInstance().isReady() }
        // Falls back to an explicit SplashActivity intent if the package manager has no launch
        // intent.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).setClass(app, SplashActivity::class.java)
        val splashScreen = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        val splash = splashScreen.get()
        assertTrue(ScreenText.lines(splash).containsAll(listOf("text: 随心用", "image: ImageView")))
        // No fill yet: the failed load is tried again 1.5 s later while the splash is in front.
        AdInventory.put("m_first_splash", SplashFill("150000", "rit-1", 3))
        // The fill is put in before the clock advances, so the retry finds it and the skip text
        // exists below.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500))
        val skip = ScreenText.views(splash).filterIsInstance<TextView>().single { it.text == "跳过" }
        skip.performClick()
        assertTrue(splash.isFinishing)
        val main = shadowOf(splash).nextStartedActivity
        assertEquals(ComponentName(app, MainActivity_Tab::class.java), main.component)

        val mainScreen = Robolectric.buildActivity(MainActivity_Tab::class.java, main).setup()
        // Destroying the splash, then stopping and restarting main, simulates leaving and
        // returning to the app. The restart is expected to start the background splash activity
        // with the from-background extra.
        splashScreen.pause().stop().destroy()
        mainScreen.pause().stop()
        mainScreen.start()
        val back = shadowOf(mainScreen.get()).nextStartedActivity
        assertEquals(MSplashAdActivityV2::class.java.name, back.component!!.className)
        assertTrue(back.getBooleanExtra(MSplashAdActivityV2.EXTRA_FROM_BACKGROUND, false))

        // The background splash ad opens once and is skipped; the main screen and a move back inside
        // the app start nothing; a second return from the background brings it again.
        mainScreen.resume().pause()
        AdInventory.put("m_splash", SplashFill("150000", "rit-2", 3))
        // Built while main is only paused, with main stopped afterwards, following Android's order
        // where the new activity resumes before the old one stops.
        val backSplash = Robolectric.buildActivity(MSplashAdActivityV2::class.java, back).setup()
        mainScreen.stop()
        shadowOf(Looper.getMainLooper()).idle()
        ScreenText.views(backSplash.get()).filterIsInstance<TextView>().single { it.text == "跳过" }.performClick()
        assertTrue(backSplash.get().isFinishing)
        backSplash.pause()
        mainScreen.restart().start().resume()
        backSplash.stop().destroy()
        // The null shows that coming back from the ad screen itself is not treated as a return
        // from the background.
        assertNull(shadowOf(app).nextStartedActivity)
        mainScreen.get().findViewById<android.view.View>(R.id.tv_main_network_speed).performClick()
        val speedIntent = shadowOf(app).nextStartedActivity
        mainScreen.pause()
        assertEquals(NetworkSpeedActivity::class.java.name, speedIntent.component!!.className)
        val speed = Robolectric.buildActivity(NetworkSpeedActivity::class.java, speedIntent).setup()
        mainScreen.stop()
        speed.get().finish()
        speed.pause()
        mainScreen.restart().start().resume()
        speed.stop().destroy()
        assertNull(shadowOf(app).nextStartedActivity)
        mainScreen.pause().stop()
        mainScreen.restart().start()
        // This stop and restart with nothing of the app in front starts the splash; the null read
        // right after shows it was started only once.
        assertEquals(MSplashAdActivityV2::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun keyHashIsTheSha1OfTheLastSignatureAndDebuggableFollowsTheFlag() {
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        // Two signatures given as hex strings; only the last one, bytes 0a 0b 0c, is expected to
        // be hashed with SHA-1 and Base64-encoded with flag 0.
        info.signatures = arrayOf(Signature("0102"), Signature("0a0b0c"))
        val sha1 = MessageDigest.getInstance("SHA").digest(byteArrayOf(0x0a, 0x0b, 0x0c))
        assertEquals(String(Base64.encode(sha1, 0)), CustomApplication.printKeyHash(app))
        info.signatures = arrayOf()
        // With no signatures the helper returns null instead of failing.
        assertNull(CustomApplication.printKeyHash(app))
        assertFalse(CustomApplication.isApkDebugable(app))
        // The debuggable check follows the FLAG_DEBUGGABLE bit, so setting the bit on
        // applicationInfo flips the result.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        assertTrue(CustomApplication.isApkDebugable(app))
    }
}
