package com.welsatra.card.vip.push;

import android.app.Application;

import com.ads.LogFacade;

/** Push set-up; no push service is linked here, so it only reports what it was given. */
public class PushManager {

    public static void onApplicationCreate(Application app, String appKey, boolean logEnabled, int notificationIcon) {
        if (logEnabled) {
            LogFacade.log("PushManager", "push for " + app.getPackageName() + " key=" + appKey
                    + " icon=0x" + Integer.toHexString(notificationIcon));
        }
    }
}
