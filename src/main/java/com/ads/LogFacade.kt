/*
 * Sends debug messages to Android logcat, either directly under the fixed tag "Outer" or through
 * the orhanobut Logger pretty-printer. The direct path always goes through printLines, which
 * checks the shared isEnabled switch, cuts long messages into 3072-character chunks, can prefix
 * the thread name and can append caller stack frames. The two-argument logPretty and json go to
 * Logger instead, which needs an adapter such as the one addPrettyAdapter registers.
 */
package com.ads

import android.util.Log
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.LogcatLogStrategy
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

class LogFacade {
    companion object {
        /**
         * Only printLines reads this flag, so logPretty(tag, msg) and json still log when it is
         * false.
         */
        var isEnabled: Boolean = true

        @JvmStatic
        @JvmOverloads
        fun log(
            tag: String,
            msg: String,
            isShowStack: Boolean = false,
            showStackCount: Int = 5,
            isShowThread: Boolean = false
        ) {
            // The tag becomes part of the text as "[tag]->msg", so every line shares the logcat
            // tag "Outer".
            printLines(tag, msg, isShowThread, isShowStack, showStackCount) { t, m ->
                Log.d("Outer", "[$t]->$m")
            }
        }

        @JvmStatic
        fun logPretty(tag: String, msg: String) {
            Logger.t(tag).d(msg)
        }

        @JvmStatic
        fun logPretty(tag: String, msg: String, isShowStack: Boolean) {
            logPretty(tag, msg, isShowStack, 5, false)
        }

        @JvmStatic
        fun logPretty(tag: String, msg: String, isShowStack: Boolean, showStackCount: Int) {
            logPretty(tag, msg, isShowStack, showStackCount, false)
        }

        /**
         * This overload writes through Log.d just like log, not through Logger.
         */
        @JvmStatic
        fun logPretty(tag: String, msg: String, isShowStack: Boolean, showStackCount: Int, isShowThread: Boolean) {
            printLines(tag, msg, isShowThread, isShowStack, showStackCount) { t, m ->
                Log.d("Outer", "[$t]->$m")
            }
        }

        @JvmStatic
        fun logPretty2(tag: String, msg: String) {
            logPretty(tag, msg, false, 5, false)
        }

        @JvmStatic
        fun json(tag: String, msg: String) {
            Logger.t(tag).json(msg)
        }

        fun addPrettyAdapter() {
            // Each call adds another adapter, so calling this twice makes Logger print every
            // message twice.
            Logger.addLogAdapter(
                AndroidLogAdapter(
                    PrettyFormatStrategy.newBuilder()
                        .showThreadInfo(false) // 是否显示线程信息
                        .methodCount(0) // 需要显示的方法行数
                        .methodOffset(5) // 偏移量
                        .logStrategy(LogcatLogStrategy()) // 打印策略
                        .tag("WIFI") // 全局tag
                        .build()
                )
            )
        }

        private fun printLines(
            tag: String,
            msg: String,
            isShowThread: Boolean,
            isShowStack: Boolean,
            showStackCount: Int,
            log: (String, String) -> Unit
        ) {
            if (!isEnabled) {
                return
            }

            if (msg.isWithinLimit()) {
                if (isShowThread) {
                    log(tag, "Thread-${Thread.currentThread().name}，$msg")
                } else {
                    log(tag, msg)
                }
            } else {
                // Each chunk is written as its own logcat line, because one very long line would
                // otherwise be cut off.
                val messages = splitMessage(msg)
                for (i in messages.indices) {
                    // Only the first chunk gets the thread prefix.
                    if (i == 0 && isShowThread) {
                        log(tag, "Thread-${Thread.currentThread().name}，${messages[i]}")
                    } else {
                        log(tag, messages[i])
                    }
                }
            }

            if (isShowStack) {
                // skip the first two frames and any leading frames of the logging class itself
                val items = Thread.currentThread().stackTrace
                    .drop(2)
                    .dropWhile { element ->
                        element.className.contains("LogFacade", ignoreCase = false)
                    }
                    .take(showStackCount)

                // Each frame is logged as "class：method", up to showStackCount lines.
                items.forEach { element ->
                    log(tag, element.className + "：" + element.methodName)
                }
            }
        }

        private fun String.isWithinLimit(): Boolean = this.length <= 3072

        private fun splitMessage(message: String): MutableList<String> {
            var sum = message
            val list = mutableListOf<String>()
            // A 7000-character message becomes chunks of 3072, 3072 and 856. A message of exactly
            // 3072 characters never reaches this point, because isWithinLimit sends it down the
            // single-line path.
            while (sum.length > 3072) {
                val s = sum.substring(0, 3072)
                sum = sum.substring(3072)
                list.add(s)
            }
            list.add(sum)
            return list
        }
    }
}
