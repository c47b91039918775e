/*
 * Holds one installed app's metadata and loads its icon bitmap from the package manager only when
 * the icon is first read.
 */
package com.ads

import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap

data class AppInfo2(
    val appName: String,
    val packageName: String,
    val versionName: String,
    val versionCode: Int,
    val isSystemApp: Boolean,
    val isEnable: Boolean
){
    /**
     * As a body property it is excluded from equals, hashCode and copy; it is computed on first
     * access, then cached.
     */
    val icon: Bitmap by lazy {
        AppContext.application.packageManager.getApplicationIcon(packageName).toBitmap()
    }

    override fun toString(): String {
        return "AppInfo(appName=$appName, packageName=$packageName, versionName=$versionName, " +
            "versionCode=$versionCode, isSystemApp=$isSystemApp, isEnable=$isEnable)"
    }
}
