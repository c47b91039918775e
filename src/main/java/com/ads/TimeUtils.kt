/*
 * Formats milliseconds as yyyy-MM-dd HH:mm:ss, building a new formatter on each call.
 */
package com.ads

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    @JvmStatic
    fun format(timeMillis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(timeMillis))
}
