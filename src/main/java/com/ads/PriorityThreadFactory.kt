/*
 * Creates plain threads whose task first sets the Android thread priority. If setting it fails,
 * the error is printed and the task still runs, because run sits in finally.
 */
package com.ads

import android.os.Process
import java.util.concurrent.ThreadFactory

class PriorityThreadFactory(private val priority: Int) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        val wrapperRunnable = object : Runnable {
            override fun run() {
                try {
                    Process.setThreadPriority(priority)
                } catch (t: Throwable) {
                    t.printStackTrace()
                } finally {
                    runnable.run()
                }
            }
        }
        return Thread(wrapperRunnable)
    }
}
