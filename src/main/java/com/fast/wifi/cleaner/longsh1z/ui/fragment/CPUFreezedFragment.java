/*
 * CPU cooler result screen built on ResultFragment. newInstance stores the stopped count as an
 * argument. resultText uses the count message when the count is positive and the none message
 * otherwise. register hands the fragment to a host that implements the nested back-press
 * interface; any other host is skipped.
 */
package com.fast.wifi.cleaner.longsh1z.ui.fragment;

import android.app.Activity;

import com.wangda.suixinyong.R;

/** CPU cooler result. */
public class CPUFreezedFragment extends ResultFragment {

    public interface onFreezedFragmentBackPressed {
        void pressBack(CPUFreezedFragment cpuFreezedFragment);
    }

    public static CPUFreezedFragment newInstance(int stopped) {
        return withStopped(new CPUFreezedFragment(), stopped);
    }

    @Override
    String resultText(int stopped) {
        return stopped > 0 ? getString(R.string.screens_cpu_freezed, stopped) : getString(R.string.screens_cpu_freezed_none);
    }

    @Override
    void register(Activity host) {
        if (host instanceof onFreezedFragmentBackPressed) {
            ((onFreezedFragmentBackPressed) host).pressBack(this);
        }
    }
}
