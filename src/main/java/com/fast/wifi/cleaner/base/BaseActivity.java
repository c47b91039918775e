package com.fast.wifi.cleaner.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fast.wifi.cleaner.CustomApplication;

/**
 * Base of the app's screens: sets the layout, registers the screen with the application's list
 * (doForCreate/doForFinish), then runs initViews, initAction and initData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        CustomApplication.getCustomApplication().doForCreate(this);
        initViews(savedInstanceState);
        initAction();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CustomApplication.getCustomApplication().doForFinish(this);
    }

    public abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initAction();

    public abstract void initData();

    /** Closes this screen; CustomApplication.clearAllActivity calls it. */
    public void clear() {
        finish();
    }
}
