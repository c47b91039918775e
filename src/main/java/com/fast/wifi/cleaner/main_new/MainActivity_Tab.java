/*
 * Main menu screen. initAction wires four entry views to start the boost, junk clean, CPU cooler
 * and network speed activities. The other BaseActivity hooks do nothing.
 */
package com.fast.wifi.cleaner.main_new;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fast.wifi.cleaner.base.BaseActivity;
import com.fast.wifi.cleaner.longsh1z.ui.activity.CPUFreezeActivity;
import com.fast.wifi.cleaner.longsh1z.ui.activity.PhoneAccelerateActivity;
import com.fast.wifi.cleaner.longsh1z.ui.activity.WasteRemovalActivity;
import com.fast.wifi.cleaner.wifi_new.activity.NetworkSpeedActivity;
import com.wangda.suixinyong.R;

/** The main screen: entries that open phone boost, junk clean, CPU cooler and network speed. */
public class MainActivity_Tab extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_tab;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initAction() {
        opens(R.id.tv_main_boost, PhoneAccelerateActivity.class);
        opens(R.id.tv_main_clean, WasteRemovalActivity.class);
        opens(R.id.tv_main_cpu, CPUFreezeActivity.class);
        opens(R.id.tv_main_network_speed, NetworkSpeedActivity.class);
    }

    @Override
    public void initData() {
    }

    /**
     * Each click starts a new instance of the target screen. The entry id must exist in
     * activity_main_tab, or findViewById returns null and setting the listener throws.
     */
    private void opens(int entryId, final Class<?> screen) {
        findViewById(entryId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity_Tab.this, screen));
            }
        });
    }
}
