/*
 * Reads the device model, maker, build and Android version from Build on each access.
 */
package com.ads

import android.os.Build

object PhoneInfo {
    val model: String get() = Build.MODEL
    val manufacturer: String get() = Build.MANUFACTURER
    val rom: String get() = Build.DISPLAY
    val androidVersion: String get() = Build.VERSION.RELEASE
}
