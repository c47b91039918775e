/*
 * Registers one application-wide lifecycle callback that checks the launching intent of every
 * activity as it is created. When the boolean extra "lsz_notify" is true, it sends a
 * "notification_click" event with the activity's simple class name to the DataLogHelper singleton.
 * Each call adds another callback, so calling it twice logs each click twice.
 */
package com.fast.wifi.cleaner.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.fast.wifi.cleaner.wifi_new.utils.datalog.DataLogHelper;

/** Logs a notification click when a screen is created from an intent with "lsz_notify"=true. */
public class UserActionHelper {

    public static void initNotificationClickLog(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Intent intent = activity.getIntent();
                // A missing extra counts as false, so normal launches log nothing. A recreated
                // activity keeps its launching intent, so a rotation after a notification launch
                // logs again.
                if (intent != null && intent.getBooleanExtra("lsz_notify", false)) {
                    DataLogHelper.getInstance().logBasicEvent("notification_click", "view_id",
                            activity.getClass().getSimpleName());
                }
            }

            // The interface requires the remaining callbacks, and none of them does anything.
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
