/*
 * Answers device, process, install-history and installed-package questions using the application
 * context from AppContext. Install history is one serialized string map kept in the app's files
 * directory. recordInstallInfo writes that map only when the file is absent, and each install
 * getter reads it again on every access, using defaults when no record exists. Installed packages
 * are mapped into AppInfo2 objects and kept in one shared static list, which later calls return
 * unless a refresh is requested.
 */
package com.ads

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Process
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Static helpers for device identifiers, install-time records and installed packages. All of them
 * read the application context from AppContext.
 */
class DeviceInfo {

    companion object {

        /**
         * These names define the stored format. Changing any of them makes earlier records look
         * absent to the getters.
         */
        private const val INSTALL_INFO_FILE = "iifn.info"
        private const val INSTALL_TIME_KEY = "k_it"
        private const val FIRST_VERSION_KEY = "k_fv"

        /**
         * Returns an empty map when the file is missing, not a regular file, empty, or not
         * writable. Any exception, such as a read error or a stored object that is not a map,
         * gives a fresh empty HashMap.
         */
        private fun readInstallInfo(): Map<String, String> {
            try {
                val context = AppContext.application
                val installInfo = File(context.filesDir, INSTALL_INFO_FILE)
                return if (!installInfo.exists() || !installInfo.isFile || installInfo.length() == 0L || !installInfo.canWrite()) {
                    LogFacade.log(
                        "AppUtils", "没有查到安装时相关信息（没有找到" + installInfo.absolutePath + "文件）"
                    )
                    emptyMap()
                } else {
                    FileInputStream(installInfo).use {
                        @Suppress("UNCHECKED_CAST")
                        ObjectInputStream(it).readObject() as MutableMap<String, String>
                    }
                }
            } catch (e: Exception) {
                return HashMap()
            }
        }

        /**
         * Falls back to "0" when the secure setting lookup returns null.
         */
        @JvmStatic
        val androidId: String
            get() {
                var android_id =
                    Settings.Secure.getString(AppContext.application.contentResolver, "android_id")
                if (android_id == null) android_id = "0"
                return android_id
            }


        /**
         * Matches Process.myPid() against the running app processes. It returns null when that
         * list is null or has no entry with this pid.
         */
        val runningProcessName: String?
            get() {
                val context = AppContext.application
                val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val runningProcesses = manager.runningAppProcesses
                if (runningProcesses != null) {
                    val myPid = Process.myPid()
                    for (processInfo in runningProcesses) {
                        if (processInfo != null && processInfo.pid == myPid) {
                            return processInfo.processName
                        }
                    }
                }
                return null
            }

        /**
         * When no record exists this returns the current time, which makes installDays come out as
         * 1.
         */
        @JvmStatic
        val installTimeMillis: Long
            get() {
                val s = readInstallInfo()[INSTALL_TIME_KEY]
                return s?.toLong() ?: System.currentTimeMillis()
            }

        /**
         * Gives an empty string when the telephony manager returns null or the call throws, such
         * as a SecurityException without phone-state permission; the exception is only printed.
         */
        @JvmStatic
        val deviceId: String
            @SuppressLint("MissingPermission")
            get() {
                var did: String? = ""
                try {
                    val context = AppContext.application
                    val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    did = manager.deviceId
                    if (did == null) {
                        did = ""
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return did!!
            }

        /**
         * Counts calendar days with the install day as day 1. An install time later than now also
         * gives 1. Within one year the result is the day-of-year difference plus 1: install on day
         * 100 and a check on day 105 gives 6.
         */
        @JvmStatic
        val installDays: Int
            get() {
                val currentCalendar = GregorianCalendar.getInstance()
                val installCalendar = GregorianCalendar.getInstance()
                installCalendar.timeInMillis = installTimeMillis
                if (installCalendar.after(currentCalendar)) {
                    return 1
                }
                var days = 0
                // Across a year boundary the count adds today's day-of-year to the days left in a
                // 365-day install year. Install on day 360 and check on day 3 gives 3 + 5 + 1 = 9.
                if (currentCalendar.get(Calendar.YEAR) > installCalendar.get(Calendar.YEAR)) {
                    days += currentCalendar.get(Calendar.DAY_OF_YEAR)

                    // Taking the max with 0 stops day 366 of a leap year from subtracting.
                    days += Math.max(365 - installCalendar.get(Calendar.DAY_OF_YEAR), 0)
                } else {
                    days += currentCalendar.get(Calendar.DAY_OF_YEAR) - installCalendar.get(
                        Calendar.DAY_OF_YEAR
                    )
                }
                days += 1

                if (LogFacade.isEnabled) {
                    LogFacade.log(
                        "AppUtils",
                        "首次安装时间：" + TimeUtils.format(installCalendar.timeInMillis) + "，当前时间：" + TimeUtils.format(
                            currentCalendar.timeInMillis
                        ) + "，安装天数：" + days + "天"
                    , true)
                }
                return days
            }

        /**
         * True only when a first version is stored and the current SupportLib versionCode is
         * higher. It is false with no record and false while the app is still on its first
         * version.
         */
        @JvmStatic
        val isVersionUpgraded: Boolean
            get() {
                val s = readInstallInfo()[FIRST_VERSION_KEY]
                return if (s != null) {
                    val i = s.toInt()
                    SupportLib.params.versionCode > i
                } else false
            }


        /**
         * Writes the install time and the current version code only on a call that finds no file,
         * so the first values are kept. The install getters show real values only after this has
         * run. Any exception is swallowed without a log.
         */
        @JvmStatic
        fun recordInstallInfo() {
            try {
                val context = AppContext.application
                val installInfo = File(context.filesDir, INSTALL_INFO_FILE)
                if (!installInfo.exists()) {
                    val output =
                        ObjectOutputStream(FileOutputStream(installInfo))

                    val currentTime = System.currentTimeMillis()
                    if (LogFacade.isEnabled) {
                        val currentTimeText = TimeUtils.format(currentTime)
                        LogFacade.log(
                            "AppUtils",
                            "保存安装时间：" + currentTimeText + "，保存路径：" + installInfo.absolutePath
                        , true)
                    }
                    // The map is saved with string values because readInstallInfo casts what it
                    // reads back to a map of strings.
                    val map = LinkedHashMap<String, String>()
                    map[INSTALL_TIME_KEY] = currentTime.toString()
                    map[FIRST_VERSION_KEY] = SupportLib.params.versionCode.toString()

                    output.writeObject(map)
                    output.close()
                } else {
                    if (LogFacade.isEnabled) {
                        LogFacade.log("AppUtils", "不是首次安装，不记录安装时间之类数据", true)
                    }
                }
            } catch (e: Exception) {

            }
        }

        /**
         * getInstalledApps returns this list itself, so a later refresh changes a list a caller
         * already holds.
         */
        private val cachedApps: MutableList<AppInfo2> = ArrayList()

        /**
         * An empty cache always triggers a new query, even when refresh is false. If mapping
         * fails, for example on a null applicationInfo, the cache is cleared and returned empty.
         */
        @JvmStatic
        fun getInstalledApps(refresh: Boolean = false): List<AppInfo2> {
            if (!cachedApps.isEmpty() && !refresh) {
                return cachedApps
            }
            val packageManager = AppContext.application.packageManager
            val packageInfos =
                packageManager.getInstalledPackages(0)
            try {
                val data: List<AppInfo2> = packageInfos.map { packageInfo ->
                    val flags = packageInfo.applicationInfo.flags
                    // Updated preinstalled apps count as system apps as well.
                    val isSystem = flags and ApplicationInfo.FLAG_SYSTEM != 0 ||
                            flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP != 0
                    AppInfo2(
                        appName = packageInfo.applicationInfo.loadLabel(AppContext.application.packageManager)
                            .toString(),
                        packageName = packageInfo.packageName,
                        versionName = packageInfo.versionName ?: "",
                        versionCode = packageInfo.versionCode,
                        isSystemApp = isSystem,
                        isEnable = packageInfo.applicationInfo.enabled
                    )
                }

                // The whole list is mapped before the cache is replaced, so the cache never holds
                // a half-built list.
                cachedApps.clear()
                cachedApps.addAll(data)
                return cachedApps
            } catch (e: Exception) {
                cachedApps.clear()
                return cachedApps
            }
        }


        /**
         * Starts the first launcher activity that belongs to packageName and returns silently when
         * there is none. NEW_TASK is needed because the intent is started from the application
         * context, not from an Activity.
         */
        @JvmStatic
        fun launchApp(packageName: String) {

            val packageManager = AppContext.application.packageManager


            // find activity
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            var activityName: String? = null
            for (bean in packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES)) {
                if (bean.activityInfo.packageName == packageName) {
                    activityName = bean.activityInfo.name
                    break
                }
            }
            if (TextUtils.isEmpty(activityName)) return
            intent.component = ComponentName(packageName, activityName!!)

            // launch
            AppContext.application.startActivity(intent)

        }



        /**
         * A package counts as installed when getPackageInfo succeeds. NameNotFoundException is
         * printed and turned into false.
         */
        @JvmStatic
        fun isPackageInstalled(packageName: String): Boolean {

            // 获取PackageManager对象
            val packageManager = AppContext.application.packageManager

            var packageInfo: PackageInfo?

            try {
                // 获取指定包名的PackageInfo对象
                packageInfo = packageManager.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                packageInfo = null;
                e.printStackTrace()
            }

            // 返回应用是否安装
            return packageInfo != null
        }

    }
}
