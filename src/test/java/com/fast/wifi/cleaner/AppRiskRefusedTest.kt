/*
 * Checks that when the risk-config server is started with its second argument false, the app's
 * single start-up request leaves the environment not ready and starts no services.
 */
package com.fast.wifi.cleaner

import android.os.Looper
import com.fast.wifi.cleaner.wifi.EnvirmentManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import riskconfig.RiskConfigServer

@RunWith(AppTestRunner::class)
class AppRiskRefusedTest {
    companion object {
        private lateinit var server: RiskConfigServer

        @BeforeClass @JvmStatic
        fun startRiskServer() { server = RiskConfigServer.start(18321, false) }

        @AfterClass @JvmStatic
        fun stopRiskServer() = server.stop()
    }

    @Test
    fun aRefusingRiskServerLeavesTheSdksUninitialised() {
        val app = RuntimeEnvironment.getApplication()
        // One request proves the app asked. The extra 200 ms and the looper idle give any late
        // reaction to the answer a chance to run before the negative asserts.
        AppStartupTest.waitFor { server.requests() == 1 }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(EnvirmentManager.getInstance().isReady())
        assertEquals(listOf<String>(), AppStartupTest.startedServices(app))
    }
}
