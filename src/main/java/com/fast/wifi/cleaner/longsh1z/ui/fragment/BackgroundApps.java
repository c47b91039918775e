/*
 * Collects the package names listed by the running processes, leaving out this app's own package.
 * It asks ActivityManager to kill each package's background processes and returns the packages in
 * first-seen order.
 */
package com.fast.wifi.cleaner.longsh1z.ui.fragment;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The running background apps: the packages of the running processes other than this app. */
final class BackgroundApps {

    /**
     * Only a static holder, so it has no instances.
     */
    private BackgroundApps() {
    }

    /** Stops each running background app (killBackgroundProcesses) and returns their packages. */
    static List<String> stopAll(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The set counts and kills a package only once when several processes list it, for example
        // two processes sharing one package.
        Set<String> packages = new LinkedHashSet<>();
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // getRunningAppProcesses may return null; then nothing is killed and the list is empty.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pkgList == null) {
                    continue;
                }
                for (String packageName : process.pkgList) {
                    if (!context.getPackageName().equals(packageName)) {
                        packages.add(packageName);
                    }
                }
            }
        }
        for (String packageName : packages) {
            manager.killBackgroundProcesses(packageName);
        }
        return new ArrayList<>(packages);
    }
}
