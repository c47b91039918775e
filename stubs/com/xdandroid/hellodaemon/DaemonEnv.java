// Stand-in for hellodaemon's DaemonEnv (keeps a service running; not served): starts the service, without the periodic restart; not the real library.
package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

public final class DaemonEnv {

    private static Context sApp;

    private DaemonEnv() {
    }

    /**
     * Keeps the application context that services are started from. The service class and the restart
     * interval are what the real library restarts the service with; this stand-in does not restart it.
     */
    public static void initialize(Context context, Class<? extends Service> serviceClass, Integer intervalMs) {
        sApp = context.getApplicationContext();
    }

    /** Starts the given service with Context.startService; initialize must have been called. */
    public static void startServiceMayBind(Class<? extends Service> serviceClass) {
        if (sApp == null) {
            throw new IllegalStateException("DaemonEnv.initialize has not been called");
        }
        sApp.startService(new Intent(sApp, serviceClass));
    }
}
