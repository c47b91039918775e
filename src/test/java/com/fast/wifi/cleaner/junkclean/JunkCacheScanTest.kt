/*
 * Robolectric tests of the cache-junk scan over fake installed apps. Each app is registered with
 * the shadow package manager together with its cache sizes. Then either the junk screen or the
 * package-stats tool runs the scan, and the test pumps the main looper until the scan finishes.
 * The checks cover the total and its unit, the per-app list sorted by size, and a second start
 * while a scan runs.
 */
package com.fast.wifi.cleaner.junkclean

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageStats
import android.os.Looper
import android.widget.TextView
import com.fast.wifi.cleaner.AppTestRunner
import com.fast.wifi.cleaner.junkclean.tools.IpakageStatatsTools
import com.fast.wifi.cleaner.longsh1z.ui.activity.WasteRemovalActivity
import com.fast.wifi.cleaner.utils.JunkDataManager
import com.wangda.suixinyong.R
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPackageManager
import java.time.Duration

@RunWith(AppTestRunner::class)
class JunkCacheScanTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A null cache still installs the app, but its stats entry is removed again below, so the app
     * exists yet has no size data.
     */
    private fun install(packageName: String, label: String, cache: Long?, externalCache: Long = 0) {
        val info = PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName; nonLocalizedLabel = label; flags = ApplicationInfo.FLAG_INSTALLED
            }
        }
        shadowOf(app.packageManager).addPackage(info, PackageStats(packageName).apply { cacheSize = cache ?: 0; externalCacheSize = externalCache })
        // No stats at all: the package manager answers the size request with a failure.
        if (cache == null) (ShadowPackageManager::class.java.getDeclaredField("packageStatsMap")
            .apply { isAccessible = true }.get(null) as MutableMap<*, *>).remove(packageName)
    }

    /**
     * Polls for up to five seconds of wall-clock time, advancing the main looper 100 ms per pass
     * and sleeping 10 ms so work on other threads can post back. The last assert fails the test
     * when the scan never completes.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue("scan not finished", condition())
    }

    @Before
    fun installApps() {
        install("com.test.alpha", "Alpha", 3000, 1000)
        install("com.test.beta", "Beta", 1_048_576)
        install("com.test.empty", "Empty", 0)
        install("com.test.nostats", "NoStats", null)
        // The test app's own package gets 5000 bytes of cache, yet both tests expect totals and
        // lists without it.
        val own = PackageStats(app.packageName).apply { cacheSize = 5000 }
        shadowOf(app.packageManager).addPackage(app.packageManager.getPackageInfo(app.packageName, 0), own)
    }

    @Test
    fun junkScreenShowsTheCacheTotalAndTheAppsWithCacheLargestFirst() {
        val screen = Robolectric.buildActivity(WasteRemovalActivity::class.java).setup().get()
        val text = { id: Int -> screen.findViewById<TextView>(id)!!.text.toString() }
        waitFor { text(R.id.tv_scan_now) == screen.getString(R.string.screens_junk_scan_done) }
        // Alpha gives 3000 + 1000 = 4000 bytes and Beta 1,048,576, so the total of 1,052,576 bytes
        // is about 1.004 MB, shown as 1.0 with the unit in its own view.
        assertEquals("1.0", text(R.id.total_size))
        assertEquals("MB", text(R.id.size_suffix_tv))
        // Largest first; Alpha's 4000 / 1024 gives 3.9 KB; Empty (zero cache) and NoStats (failed
        // request) are absent.
        assertEquals("Beta  1.0 MB\nAlpha  3.9 KB", text(R.id.tv_junk_list))
    }

    @Test
    fun oneScanRunsAtATimeAndCompletesTheCacheGroup() {
        val data = JunkDataManager()
        val tools = IpakageStatatsTools(data)
        tools.startObserver()
        // Called again while the first scan still runs; the size check below would fail if any
        // package were counted twice.
        tools.startObserver()
        assertTrue(tools.runObserver)
        val group = data.junkFiles[0]
        waitFor { !tools.runObserver }
        assertEquals(1, group.mScanStatus)
        assertEquals(1_052_576L, group.mSize)
        assertEquals(listOf("com.test.beta", "com.test.alpha"), group.mSubItems.map { it.mPackageName })
    }
}
