/*
 * Initializes the support library at application start. setup stores the Application and
 * parameters, then records install info, starts the SDKs, registers statistics and logs device and
 * app details. setup must run before anything reads params, which stays unassigned until then.
 */
package com.ads

import android.app.Application
import kotlin.jvm.JvmStatic

object SupportLib {
    /**
     * Reading this before setup throws UninitializedPropertyAccessException, because it is
     * lateinit.
     */
    internal lateinit var params: SupportLibraryParams

    private fun logSystemInfo() {
        LogFacade.log(
            "supportLib", """系统信息：
                应用名：${params.appName}
                版本名：${params.versionName}
                版本号：${params.versionCode}
                AndroidID:${DeviceInfo.androidId}
                首次安装时间：${TimeUtils.format(DeviceInfo.installTimeMillis)}
                IMEI：${DeviceInfo.deviceId}
                是否升级用户：${DeviceInfo.isVersionUpgraded}
                手机型号：${PhoneInfo.model}
                手机厂商：${PhoneInfo.manufacturer}
                Rom：${PhoneInfo.rom}
                手机Android版本：${PhoneInfo.androidVersion}
                应用宽高：${ScreenUtilsKt.getDisplayWidth()} x ${ScreenUtilsKt.getDisplayHeight()}
                手机硬件宽高：${ScreenUtilsKt.getRealWidth()} x ${ScreenUtilsKt.getRealHeight()}
                """
        )
    }

    @JvmStatic
    fun setup(app: Application, supportLibraryParams: SupportLibraryParams) {
        AppContext.application = app
        // This is assigned before the later steps run; logSystemInfo reads params and would throw
        // if it ran first.
        params = supportLibraryParams

        //记录安装信息
        DeviceInfo.recordInstallInfo()

        SdkInitializer.start()

        StatisticsReporter.register()

        //日志打印系统信息
        logSystemInfo()
    }
}
