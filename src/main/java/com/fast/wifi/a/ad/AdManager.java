package com.fast.wifi.a.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ads.AdConfigProvider;
import com.ads.AdManager2;
import com.ads.DeviceInfo;
import com.ads.LogFacade;
import com.ads.SupportLib;
import com.ads.SupportLibraryParams;
import com.logic.tools.bean.AdCall;
import com.welsatra.ads.splash.MSplashAdActivityV2;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The app's door to the ad library: starts it, brings the splash ad back when the app returns
 * from the background, and releases each screen's ads when the screen goes.
 */
public class AdManager {
    private static final String TAG = "AdManager";

    public static Class<?> mainActivityClazz;
    public static Class<?> phoneAccelerateActivityClazz;
    public static Class<?> wasteRemovalActivityClazz;
    public static Class<?> cpuFreezeActivityClazz;
    public static Class<?> networkSpeedActivityClazz;

    /** Tags of the ad calls each screen owns (main thread only). */
    private static final Map<Activity, Set<String>> screenAds = new WeakHashMap<>();

    /**
     * Starts the ad library with the app's version and name, and the Tencent app id. mAppId (the
     * mediation app id) goes to AdsCore.appInit; the two flags are only logged.
     */
    public static void onAppInit(Application app, String mAppId, String gdtAppId, boolean flag1, boolean flag2) {
        String versionName = "";
        int versionCode = 0;
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            if (info.versionName != null) {
                versionName = info.versionName;
            }
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogFacade.log(TAG, "no package info: " + e);
        }
        String appName = app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
        AdConfigProvider.setAppId(gdtAppId);
        SupportLib.setup(app, new SupportLibraryParams(versionName, versionCode, appName));
        LogFacade.log(TAG, "onAppInit mAppId=" + mAppId + " gdtAppId=" + gdtAppId + " flags=" + flag1 + "," + flag2);
    }

    /**
     * When the started activities (those not finishing) go from 0 to 1 after having dropped to 0,
     * the app came back from the background: the splash ad opens once (unless the activity coming up
     * is one itself); any start clears the mark.
     */
    public static void initBackgroundCallBack(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private final Set<Activity> started = new HashSet<>();
            private boolean wentBackground;

            private boolean noneInFront() {
                for (Activity activity : started) {
                    if (!activity.isFinishing()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (wentBackground && noneInFront() && !(activity instanceof MSplashAdActivityV2)) {
                    LogFacade.log(TAG, "back from background: splash ad");
                    activity.startActivity(new Intent(activity, MSplashAdActivityV2.class)
                            .putExtra(MSplashAdActivityV2.EXTRA_FROM_BACKGROUND, true));
                }
                wentBackground = false;
                started.add(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                started.remove(activity);
                if (noneInFront()) {
                    wentBackground = true;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** The running process name, or the fallback when it cannot be read. */
    public static String getProcessName(Context context, String fallback) {
        String name = null;
        try {
            name = DeviceInfo.Companion.getRunningProcessName();
        } catch (RuntimeException e) {
            LogFacade.log(TAG, "process name not readable: " + e);
        }
        return name != null ? name : fallback;
    }

    /** The screen takes the ad call: it becomes the call's activity and onDestroy releases it. */
    public static void keepScreenAd(Activity activity, AdCall call) {
        call.setActivityRef(new WeakReference<>(activity));
        Set<String> tags = screenAds.get(activity);
        if (tags == null) {
            tags = new HashSet<>();
            screenAds.put(activity, tags);
        }
        tags.add(call.getTag());
    }

    /** Releases the ad calls the screen still owns (one another screen took over is kept). */
    public static void onDestroy(Activity activity) {
        Set<String> tags = screenAds.remove(activity);
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            AdCall call = AdManager2.findAdCall(tag);
            if (call != null && call.getActivityRef() != null && call.getActivityRef().get() == activity) {
                AdManager2.releaseAd(tag, true);
            }
        }
    }
}
