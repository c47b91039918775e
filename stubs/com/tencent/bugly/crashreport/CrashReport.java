// Stand-in for Tencent Bugly's CrashReport (crash reporting SDK, not served); not the real SDK.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {

    private static final String TAG = "CrashReport";

    private static boolean sInstalled;

    private CrashReport() {
    }

    /**
     * Reports crashes: installs (once) a default uncaught-exception handler that logs each crash with the
     * app id and then hands it to the handler that was there before.
     */
    public static synchronized void initCrashReport(Context context, String appId, boolean debug) {
        Log.i(TAG, "crash reporting for " + context.getPackageName() + ", app id " + appId + ", debug " + debug);
        if (sInstalled) {
            return;
        }
        sInstalled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Log.e(TAG, "crash in thread " + thread.getName() + " (app id " + appId + ")", throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
