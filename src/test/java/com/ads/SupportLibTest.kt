/*
 * Robolectric tests of the support library's device facade. The first test checks three things:
 * setup writes an install record to iifn.info, it logs system info under the tag Outer, and a
 * later setup with a higher version code keeps the first install time while reporting an upgrade.
 * The second test covers the Android ID fallback and the installed-app list, which is cached and
 * changes only on refresh. It also covers package lookup, launching through the launcher intent,
 * and reading the current process name from the activity manager.
 */
package com.ads

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.os.Process
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SupportLibTest {

    @Test
    fun setupRecordsTheFirstInstallOnceAndLogsSystemInfo() {
        val app = AdLibTestSupport.setup(versionCode = 7)
        val file = File(app.filesDir, "iifn.info")
        assertTrue(file.exists())
        // Captured before the second setup so it can be compared after it; the record file is what
        // keeps this value fixed across setups.
        val installTime = DeviceInfo.installTimeMillis
        assertTrue(ShadowLog.getLogsForTag("Outer").any { it.msg.startsWith("[supportLib]->系统信息") && "版本号：7" in it.msg })
        // A fresh install counts as day 1, not day 0.
        assertEquals(1, DeviceInfo.installDays)
        assertFalse(DeviceInfo.isVersionUpgraded)

        // A few milliseconds pass so that a rewritten install time would differ from the captured
        // one and fail the equality check below.
        Thread.sleep(5)
        SupportLib.setup(app, SupportLibraryParams("2.0", 8, "test"))
        assertEquals(installTime, DeviceInfo.installTimeMillis)
        assertTrue(DeviceInfo.isVersionUpgraded)
        // Without a record the install time is now, and no upgrade is known.
        file.delete()
        // Compared with >= rather than equality: with the record gone the value follows the clock,
        // which has moved on since the capture.
        assertTrue(DeviceInfo.installTimeMillis >= installTime)
        assertFalse(DeviceInfo.isVersionUpgraded)
    }

    @Test
    fun deviceInfoReadsIdsAppsAndProcesses() {
        val app = AdLibTestSupport.setup()
        // A null android_id is expected to read back as "0", not as null.
        Settings.Secure.putString(app.contentResolver, "android_id", null)
        assertEquals("0", DeviceInfo.androidId)
        Settings.Secure.putString(app.contentResolver, "android_id", "abc")
        assertEquals("abc", DeviceInfo.androidId)

        val pm = shadowOf(app.packageManager)
        // Passing true builds the list before the new package exists; the next call without
        // refresh must return that same list object, so the new package is missing from it.
        val cached = DeviceInfo.getInstalledApps(true)
        pm.installPackage(PackageInfo().apply {
            packageName = "com.example.game"
            versionName = "3.1"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.game"; flags = ApplicationInfo.FLAG_SYSTEM }
        })
        assertSame(cached, DeviceInfo.getInstalledApps())
        assertFalse(cached.any { it.packageName == "com.example.game" })
        val game = DeviceInfo.getInstalledApps(refresh = true).single { it.packageName == "com.example.game" }
        assertTrue(game.isSystemApp)
        assertEquals("3.1", game.versionName)
        assertTrue(DeviceInfo.isPackageInstalled("com.example.game"))
        assertFalse(DeviceInfo.isPackageInstalled("com.example.none"))

        // No launcher activity resolves for this package yet, so nothing is started.
        DeviceInfo.launchApp("com.example.none")
        assertEquals(null, shadowOf(app).nextStartedActivity)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        pm.addResolveInfoForIntent(launcher, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.game"; name = "com.example.game.Main" }
        })
        DeviceInfo.launchApp("com.example.game")
        assertEquals(ComponentName("com.example.game", "com.example.game.Main"), shadowOf(app).nextStartedActivity.component)

        val am = shadowOf(app.getSystemService(Activity.ACTIVITY_SERVICE) as ActivityManager)
        // Only the entry whose pid equals this process's pid should be picked; the other entry has
        // pid + 1.
        am.setProcesses(listOf(ActivityManager.RunningAppProcessInfo("other", Process.myPid() + 1, null),
            ActivityManager.RunningAppProcessInfo("com.wangda.suixinyong:ads", Process.myPid(), null)))
        assertEquals("com.wangda.suixinyong:ads", DeviceInfo.runningProcessName)
    }
}
