/*
 * Activity that asks to be shown above the keyguard and forwards clicks on its three shortcut
 * views to static listeners set from outside. A null listener leaves its view inert. The newest
 * instance is kept in a weak static reference, so other code can reach it without keeping it
 * alive.
 */
package com.fast.wifi.locker.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.wangda.suixinyong.R;

import java.lang.ref.WeakReference;

/**
 * The screen shown over the lock screen when the screen goes off: three shortcuts (boost, clean,
 * CPU) whose clicks go to the listeners the application sets.
 */
public class LockViewActivity extends Activity {
    /**
     * The wiring by view is: this memory listener takes tv_lock_memory, the battery one takes
     * tv_lock_clean, and the temperature one takes tv_lock_cpu.
     */
    public static View.OnClickListener pro_memory_use_click;
    public static View.OnClickListener pro_battery_info_click;
    public static View.OnClickListener pro_cup_temperature_click;

    public static WeakReference<LockViewActivity> mweak;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setShowWhenLocked exists from API 27; older versions use the window flag for the same
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        // Each creation overwrites the reference, so it always points at the newest instance and
        // reads null once that instance is collected.
        mweak = new WeakReference<>(this);
        setContentView(R.layout.activity_lock_view);
        findViewById(R.id.tv_lock_memory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the screen opened still
                // takes effect.
                if (pro_memory_use_click != null) {
                    pro_memory_use_click.onClick(v);
                }
            }
        });
        findViewById(R.id.tv_lock_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pro_battery_info_click != null) {
                    pro_battery_info_click.onClick(v);
                }
            }
        });
        findViewById(R.id.tv_lock_cpu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pro_cup_temperature_click != null) {
                    pro_cup_temperature_click.onClick(v);
                }
            }
        });
    }
}
