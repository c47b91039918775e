// Stand-in for Bytedance AppLog's AppLog (Juliang attribution/event SDK, not served); not the real SDK.
package com.bytedance.applog;

import android.content.Context;

public final class AppLog {

    private AppLog() {
    }

    /** Starts with the given settings and writes what it started with to the config's logger. */
    public static void init(Context context, InitConfig config) {
        if (config.logger != null) {
            config.logger.log("AppLog init: app id " + config.appId + ", channel " + config.channel
                    + ", package " + context.getPackageName() + ", uri config " + config.uriConfig
                    + ", play " + config.enablePlay + ", ab " + config.abEnable
                    + ", auto start " + config.autoStart, null);
        }
    }
}
