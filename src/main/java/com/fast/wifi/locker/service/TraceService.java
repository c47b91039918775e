package com.fast.wifi.locker.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service kept alive through DaemonEnv: it runs (and is restarted by the system) while
 * sShouldStopService is false; once the flag is set, its next start stops it.
 */
public class TraceService extends Service {
    public static boolean sShouldStopService;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (sShouldStopService) {
            stopSelf();
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
