package com.fast.wifi.cleaner.applock.module.lock;

import android.os.Bundle;

import com.fast.wifi.cleaner.base.BaseActivity;
import com.wangda.suixinyong.R;

/**
 * The app lock's gesture unlock screen (its title only: nothing in the app asks more of it yet);
 * CustomApplication.clearAllActivity leaves it open.
 */
public class GestureUnlockActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_gesture_unlock;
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
