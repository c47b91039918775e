/*
 * Lends a blank Activity to callers that hold only a context: launch queues the callback and
 * starts LauncherActivity, whose onCreate passes itself to the oldest queued callback.
 */
package com.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 没有 Activity 的 context 要展示广告时，启动一个空白 Activity 并把它交给调用方
 */
object ActivityLauncher {
    private val pending = ConcurrentLinkedQueue<(Activity) -> Unit>()

    @JvmStatic
    fun launch(context: Context, onActivity: (Activity) -> Unit) {
        pending.add(onActivity)
        context.startActivity(
            Intent(context, LauncherActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    class LauncherActivity : Activity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // invoke returns Unit, so finish runs only when the queue was empty.
            pending.poll()?.invoke(this) ?: finish()
        }
    }
}
