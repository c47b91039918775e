package com.fast.wifi.locker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.wangda.suixinyong.R;
import com.welsatra.ads.splash.MSplashAdActivityV2;

/**
 * The launcher: shows the app icon and name while MSplashAdActivityV2 runs the splash ad, then
 * opens the main class the application gave and closes.
 */
public class SplashActivity extends MSplashAdActivityV2 {
    private static Class<?> mainActivityClass;
    private static int appIconResId;
    private static String appName;

    public static void setMainActivityClass(Class<?> clazz) {
        mainActivityClass = clazz;
    }

    public static void setAppIconResId(int resId) {
        appIconResId = resId;
    }

    public static void setAppName(String name) {
        appName = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The splash ad, once shown, replaces this content view (MSplashAdManager posts it).
        setContentView(R.layout.activity_splash);
        if (appIconResId != 0) {
            ((ImageView) findViewById(R.id.iv_splash_icon)).setImageResource(appIconResId);
        }
        ((TextView) findViewById(R.id.tv_splash_name)).setText(appName);
    }

    @Override
    protected void onSplashOver() {
        if (mainActivityClass != null) {
            startActivity(new Intent(this, mainActivityClass));
        }
        finish();
    }
}
