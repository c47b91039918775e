/*
 * Robolectric tests of the app's tool screens and the locker notification: boost, CPU cooler, junk
 * header, the lock screen shown on screen off, and the app's activity list. Helpers fake the
 * running processes through the shadow ActivityManager and advance the main looper by the result
 * delay. They also inflate notification 1's RemoteViews to check each shortcut's icon or target.
 * Opening from the notification means putting the boolean extra lsz_notify on the intent, which is
 * what sets LockerService.positionCurrentRed.
 */
package com.fast.wifi.cleaner

import android.app.ActivityManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ads.AdLibTestSupport
import com.ads.AdManager2
import com.bytedance.msdk.api.AdInventory
import com.bytedance.msdk.api.nativeAd.TTNativeAd
import com.fast.wifi.cleaner.MobrainSDK.BackAdsActivity
import com.fast.wifi.cleaner.applock.module.lock.GestureUnlockActivity
import com.fast.wifi.cleaner.longsh1z.ui.activity.CPUFreezeActivity
import com.fast.wifi.cleaner.longsh1z.ui.activity.PhoneAccelerateActivity
import com.fast.wifi.cleaner.longsh1z.ui.activity.WasteRemovalActivity
import com.fast.wifi.cleaner.longsh1z.ui.fragment.WorkFragment
import com.fast.wifi.cleaner.main_new.MainActivity_Tab
import com.fast.wifi.cleaner.wifi_new.activity.NetworkSpeedActivity
import com.fast.wifi.locker.activity.LockViewActivity
import com.fast.wifi.locker.service.LockerService
import com.wangda.suixinyong.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AppTestRunner::class)
class ScreensTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Each fake process gets pid 1 and lists its own name as its only package.
     */
    private fun running(vararg packages: String) = shadowOf(activityManager).setProcesses(packages.map {
        ActivityManager.RunningAppProcessInfo(it, 1, arrayOf(it))
    })

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** The shortcut [id] of notification 1 as it would be drawn. */
    private fun shortcut(id: Int, shown: Notification = shadowOf(notifications).getNotification(1)): ImageView =
        shown.contentView.apply(app, FrameLayout(app)).findViewById(id)

    private fun shows(icon: Int, id: Int) =
        assertEquals(icon, shadowOf(shortcut(id).drawable as BitmapDrawable).createdFromResId)

    @Test
    fun boostFromTheNotificationStopsTheBackgroundAppsThenBackLeavesForTheBackAd() {
        AdLibTestSupport.setup()
        AdInventory.put("m_feed", TTNativeAd())
        // Three processes, one of them the app itself, so the boost should count 2 and list only
        // the other two, in order.
        running("com.other.a", app.packageName, "com.other.b")
        val intent = Intent(app, PhoneAccelerateActivity::class.java).putExtra("lsz_notify", true)
        val controller = Robolectric.buildActivity(PhoneAccelerateActivity::class.java, intent).setup()
        val activity = controller.get()

        val content = activity.findViewById<View>(R.id.frameLayout)
        assertEquals(app.getString(R.string.screens_accelerating, 2), text(content, R.id.tv_work_state))
        assertEquals("com.other.a\ncom.other.b", text(content, R.id.tv_work_apps))
        // The shadow keeps the last package passed to killBackgroundProcesses, so com.other.b
        // shows the stop reached the last listed app.
        assertEquals("com.other.b", shadowOf(activityManager).backgroundPackage)
        // Opened from the notification, the boost marks shortcut 0 and shows icon2 on
        // iv_accelerate.
        assertEquals(0, LockerService.positionCurrentRed)
        shows(R.drawable.icon2, R.id.iv_accelerate)
        // Back during the boost is ignored, so the screen does not finish.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        idle(WorkFragment.RESULT_DELAY_MS)
        assertEquals(app.getString(R.string.screens_accelerated, 2), text(content, R.id.tv_result))
        // Only m_feed was filled, not m_native, so the result ad area stays hidden.
        assertEquals(View.GONE, content.findViewById<View>(R.id.fl_result_ad).visibility)
        // A new intent starts the boost over.
        controller.newIntent(Intent(app, PhoneAccelerateActivity::class.java))
        idle()
        assertEquals(app.getString(R.string.screens_accelerating, 2), text(content, R.id.tv_work_state))
        idle(WorkFragment.RESULT_DELAY_MS)
        // Back leaves for the back ad screen only once the module 404 call, fed from m_feed, has
        // loaded.
        AdLibTestSupport.waitFor { AdManager2.obtainAdCall(AdLibTestSupport.request(404)).state == 3 }
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(BackAdsActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun cpuCoolerMarksItsShortcutOnlyWhenOpenedFromTheNotification() {
        running(app.packageName)
        // Resets the marked shortcut so state left over from an earlier test cannot satisfy the
        // check below.
        LockerService.changeState(0)
        val controller = Robolectric.buildActivity(CPUFreezeActivity::class.java).setup()
        val content = controller.get().findViewById<View>(R.id.frameLayout)
        assertEquals(0, LockerService.positionCurrentRed)
        // Not opened from the notification, so no notification 1 is posted and no shortcut is
        // marked.
        assertNull(shadowOf(notifications).getNotification(1))
        idle(WorkFragment.RESULT_DELAY_MS)
        assertEquals(app.getString(R.string.screens_cpu_freezed_none), text(content, R.id.tv_result))

        // newIntent alone, before any idling, sets the mark to 2 and shows icon4; the idle then
        // starts the cooling over with 0 apps.
        controller.newIntent(Intent(app, CPUFreezeActivity::class.java).putExtra("lsz_notify", true))
        assertEquals(2, LockerService.positionCurrentRed)
        shows(R.drawable.icon4, R.id.iv_freeze)
        idle()
        assertEquals(app.getString(R.string.screens_cpu_freezing, 0), text(content, R.id.tv_work_state))
    }

    @Test
    fun lockerNotificationShortcutsOpenTheScreensMarkedAsFromTheNotification() {
        CustomApplication.getCustomApplication().initSDKAfterPermissionDialog()
        // Drains the started-service queue and reuses the LockerService start intent to run the
        // service, which is expected to post its foreground notification as id 1.
        val started = generateSequence { shadowOf(app).nextStartedService }.toList()
        val start = started.first { it.component!!.className == LockerService::class.java.name }
        val service = Robolectric.buildService(LockerService::class.java, start).create().startCommand(0, 1).get()
        assertEquals(1, shadowOf(service).lastForegroundNotificationId)
        val screens = mapOf(R.id.iv_accelerate to PhoneAccelerateActivity::class.java, R.id.iv_clean to
            WasteRemovalActivity::class.java, R.id.iv_freeze to CPUFreezeActivity::class.java,
            R.id.iv_network_speed to NetworkSpeedActivity::class.java)
        // Each shortcut click is expected to start its screen with lsz_notify true; nextStarted
        // consumes the intent, so each round sees only its own.
        screens.forEach { (id, screen) ->
            shortcut(id, shadowOf(service).lastForegroundNotification).performClick()
            val opened = nextStarted()!!
            assertEquals(screen.name, opened.component!!.className)
            assertTrue(opened.getBooleanExtra("lsz_notify", false))
        }
    }

    @Test
    fun screenOffShowsTheLockScreenWhoseShortcutsOpenBoostCleanAndCpu() {
        CustomApplication.getCustomApplication().initSDKAfterPermissionDialog()
        Robolectric.buildService(LockerService::class.java).create()
        // Once the looper is idled, the service is expected to react to ACTION_SCREEN_OFF by
        // starting LockViewActivity.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        idle()
        val lock = nextStarted()!!
        assertEquals(LockViewActivity::class.java.name, lock.component!!.className)
        val activity = Robolectric.buildActivity(LockViewActivity::class.java, lock).setup().get()
        mapOf(R.id.tv_lock_memory to PhoneAccelerateActivity::class.java, R.id.tv_lock_clean to
            WasteRemovalActivity::class.java, R.id.tv_lock_cpu to CPUFreezeActivity::class.java).forEach { (id, screen) ->
            activity.findViewById<View>(id).performClick()
            assertEquals(screen.name, nextStarted()?.component?.className)
        }
    }

    @Test
    fun screensRegisterWithTheAppAndClearAllSparesOnlyGestureUnlock() {
        val main = Robolectric.buildActivity(MainActivity_Tab::class.java).setup().get()
        val speed = Robolectric.buildActivity(NetworkSpeedActivity::class.java).setup()
        val gesture = Robolectric.buildActivity(GestureUnlockActivity::class.java).setup().get()
        // The speed screen is destroyed before clearAllActivity, so it is out of the list and not
        // finished. The gesture unlock screen is spared and stays open, and the list ends empty.
        speed.pause().stop().destroy()
        CustomApplication.getCustomApplication().clearAllActivity()
        assertTrue(main.isFinishing)
        assertFalse(speed.get().isFinishing)
        assertFalse(gesture.isFinishing)
        val list = CustomApplication::class.java.getDeclaredField("activityList").apply { isAccessible = true }
        assertEquals(0, (list.get(null) as List<*>).size)
    }

    @Test
    fun junkHeaderGrowsAtTheTopUpToFullHeightAndShrinksToHalf() {
        val activity = Robolectric.buildActivity(WasteRemovalActivity::class.java).setup().get()
        val list = activity.findViewById<View>(R.id.rv_junk)
        val head = activity.findViewById<View>(R.id.junk_head)
        // The header's laid-out height is the full size that the drags are measured against.
        val full = head.height
        val sp = app.resources.displayMetrics.scaledDensity
        var y = 400f
        // Moves the tracked y by dy, sends one touch event at that point to the list, then lets 50
        // ms of looper work run.
        fun drag(action: Int, dy: Float) {
            y += dy
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))
            idle(50)
        }
        // Text sizes scale with the header: 65, 24 and 14 sp times the scale. For example, scale
        // 0.5 gives 32.5 sp for the total size.
        fun sizes(height: Int, scale: Float) {
            assertEquals(height, head.height)
            assertEquals(65 * scale * sp, activity.findViewById<TextView>(R.id.total_size).textSize, 0.01f)
            assertEquals(24 * scale * sp, activity.findViewById<TextView>(R.id.size_suffix_tv).textSize, 0.01f)
            assertEquals(14 * scale * sp, activity.findViewById<TextView>(R.id.tv_scan_now).textSize, 0.01f)
        }
        drag(MotionEvent.ACTION_DOWN, 0f)
        // Dragging up by half the height shrinks the header to half; a further quarter up leaves
        // it at half, the lower bound.
        drag(MotionEvent.ACTION_MOVE, -full / 2f)
        sizes(full / 2, 0.5f)
        drag(MotionEvent.ACTION_MOVE, -full / 4f)
        sizes(full / 2, 0.5f)
        // Dragging down a quarter gives 3/4 height and scale 0.75, for example 300 px from a full
        // 400. A whole-height drag then stops at full size, the upper bound.
        drag(MotionEvent.ACTION_MOVE, full / 4f)
        sizes(full * 3 / 4, 0.75f)
        drag(MotionEvent.ACTION_MOVE, full.toFloat())
        sizes(full, 1f)
    }
}
