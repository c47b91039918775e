package com.fast.wifi.cleaner

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.bytedance.msdk.api.AdInventory
import com.bytedance.msdk.api.splash.SplashFill
import com.fast.wifi.cleaner.wifi.EnvirmentManager
import com.fast.wifi.locker.activity.SplashActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import riskconfig.RiskConfigServer

/**
 * The start (see README): the app under Robolectric as Android runs it, with the risk-config
 * stand-in on this machine: the Application from the manifest, then the launcher activity, the
 * splash ad (skipped by a tap) and the main screen; prints what each screen shows.
 */
@RunWith(AppTestRunner::class)
class AppStart {
    companion object {
        private lateinit var server: RiskConfigServer

        @BeforeClass @JvmStatic
        fun startRiskServer() { server = RiskConfigServer.start(18321, true) }

        @AfterClass @JvmStatic
        fun stopRiskServer() = server.stop()
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.name}")
        ScreenText.lines(activity).forEach { println("   $it") }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("== application ${app.javaClass.name} (${app.packageName})")
        AppStartupTest.waitFor { EnvirmentManager.getInstance().isReady() }
        println("   risk config passed (${server.requests()} request), SDKs initialised")
        AdInventory.put("m_first_splash", SplashFill("150000", "stand-in-splash", 3))
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        show(splash)
        ScreenText.views(splash).filterIsInstance<TextView>().first { it.text == "跳过" }.performClick()
        println("   (tapped 跳过)")
        val next = shadowOf(splash).nextStartedActivity
        val main = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        show(main)
    }
}
