package com.fast.wifi.cleaner.longsh1z.ui.fragment;

import android.app.Activity;

import com.fast.wifi.cleaner.longsh1z.ui.activity.CPUFreezeActivity;
import com.wangda.suixinyong.R;

/**
 * CPU cooler at work (stops the background apps that keep the CPU busy); hands over to
 * CPUFreezedFragment through the host's replaceFragment.
 */
public class CPUFreezingFragment extends WorkFragment {

    @Override
    String workText(int stopped) {
        return getString(R.string.screens_cpu_freezing, stopped);
    }

    @Override
    void showResult(Activity host, int stopped) {
        if (host instanceof CPUFreezeActivity) {
            ((CPUFreezeActivity) host).replaceFragment(CPUFreezedFragment.newInstance(stopped));
        }
    }
}
