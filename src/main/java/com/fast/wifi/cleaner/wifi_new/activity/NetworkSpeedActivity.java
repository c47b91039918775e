package com.fast.wifi.cleaner.wifi_new.activity;

import android.os.Bundle;

import com.fast.wifi.cleaner.base.BaseActivity;
import com.wangda.suixinyong.R;

/** The network speed screen (its title only: nothing in the app asks more of it yet). */
public class NetworkSpeedActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_network_speed;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initAction() {
    }

    @Override
    public void initData() {
    }
}
