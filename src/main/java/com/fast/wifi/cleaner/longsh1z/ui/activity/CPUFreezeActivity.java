/*
 * Runs the CPU freeze flow in one frame. CPUFreezingFragment is shown first, and back presses do
 * nothing until CPUFreezedFragment reports itself through pressBack. Setup draws the layout under
 * a transparent status bar, logs the screen view and starts ad loading through two native ad
 * managers. A launch from the notification bar carries the "lsz_notify" extra. It logs the click
 * and sets LockerService state 2, and when LockerService.positionCurrentRed is 2 it reposts the
 * notification with a new freeze icon. onNewIntent repeats that check and restarts at the freezing
 * screen.
 */
package com.fast.wifi.cleaner.longsh1z.ui.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.base.log.JMData;
import com.fast.wifi.a.ad.AdManager;
import com.fast.wifi.cleaner.MobrainSDK.BackAdsActivity;
import com.fast.wifi.cleaner.MobrainSDK.UnifiedBackNativeAdManager;
import com.fast.wifi.cleaner.MobrainSDK.UnifiedNativeAdManager;
import com.fast.wifi.cleaner.base.BaseActivity;
import com.fast.wifi.cleaner.longsh1z.ui.fragment.CPUFreezedFragment;
import com.fast.wifi.cleaner.longsh1z.ui.fragment.CPUFreezingFragment;
import com.fast.wifi.cleaner.wifi_new.utils.datalog.DataLogHelper;
import com.fast.wifi.locker.service.LockerService;
import com.wangda.suixinyong.R;

public class CPUFreezeActivity extends BaseActivity implements CPUFreezedFragment.onFreezedFragmentBackPressed {

    /**
     * Stays null until the freezed fragment calls pressBack. While it is null, back presses are
     * ignored.
     */
    private CPUFreezedFragment cpuFreezedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initAction() {
    }

    @Override
    protected void initViews(Bundle state) {
    }

    @Override
    public void initData() {
        // setStatusBarColor exists only from Lollipop on, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            // These flags let content draw behind the status bar while keeping the layout insets
            // stable.
            int option =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // The view event uses this class's simple name as its view id.
        DataLogHelper.getInstance().logBasicEvent("show_ui_view","view_id", CPUFreezeActivity.class.getSimpleName());
        UnifiedNativeAdManager.Companion.loadListAdWithCallback(this);
        UnifiedBackNativeAdManager.Companion.loadListAdWithCallback(this);
        judgeBuried(getIntent());
        replaceFragment(new CPUFreezingFragment());
    }

    /**
     * 判断通知进入
     */
    private void judgeBuried(Intent intent) {
        if(intent != null){
            String notifyKey = "lsz_notify";
            // A missing extra reads as false, so ordinary launches skip all the notification
            // handling.
            boolean fromNotify = intent.getBooleanExtra(notifyKey,false);
            if (fromNotify) {
                JMData.onEvent("notiBarClamClick");
                DataLogHelper.getInstance().logBasicEvent("click_notification");
                LockerService.changeState(2);
                // The icon is swapped only when LockerService.positionCurrentRed matches slot 2
                // after the state change.
                if(LockerService.positionCurrentRed == 2){
                    LockerService l = new LockerService();
                    Notification notification = l.getMyActivityNotification(getPackageName(), this);
                    notification.contentView.setImageViewResource(R.id.iv_freeze, R.drawable.icon4);
                    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    // Posting under the same ID replaces the notification already shown instead of
                    // adding a second one.
                    manager.notify(LockerService.NOTIFICATION_ID, notification);
                }

            }
        }
    }

    public void replaceFragment(Fragment fragment) {
        // Any exception while committing, such as a commit after the state has been saved,
        // finishes the activity instead of leaving the frame empty.
        try{
            FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frameLayout, fragment);
            transaction.commit();
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Once the freezed fragment has registered, back closes the activity through the normal
        // path and then shows a back ad.
        if (cpuFreezedFragment != null) {
            super.onBackPressed();
            BackAdsActivity.Companion.showBackAds(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cpufreeze;
    }

    @Override
    public void pressBack(CPUFreezedFragment cpuFreezedFragment) {
        // The freezed fragment reports itself here, and from then on back presses take effect.
        this.cpuFreezedFragment = cpuFreezedFragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
            // AdManager receives this activity only after the base class has finished its own
            // teardown.
            AdManager.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        judgeBuried(intent);
        // Every new intent restarts the flow from the freezing screen, where back is ignored again.
        cpuFreezedFragment = null;
        replaceFragment(new CPUFreezingFragment());
    }
}
