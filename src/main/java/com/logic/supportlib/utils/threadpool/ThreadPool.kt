/*
 * Runs each block on one shared cached pool, which reuses idle threads and adds threads when all
 * are busy; PriorityThreadFactory makes each thread, given the background thread priority.
 */
package com.logic.supportlib.utils.threadpool

import android.os.Process
import com.ads.PriorityThreadFactory
import java.util.concurrent.Executors

private val backgroundExecutor =
    Executors.newCachedThreadPool(PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND))

/** 在后台线程执行 */
fun runInBackground(block: () -> Unit) {
    backgroundExecutor.execute(block)
}
