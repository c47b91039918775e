/*
 * Boost result screen built on ResultFragment. newInstance stores the stopped count as an
 * argument. resultText uses the count message when the count is positive and the none message
 * otherwise. register hands the fragment to a host that implements the nested back-press
 * interface; any other host is skipped.
 */
package com.fast.wifi.cleaner.longsh1z.ui.fragment;

import android.app.Activity;

import com.wangda.suixinyong.R;

/** Phone boost result. */
public class AcceleratedFragment extends ResultFragment {

    public interface onAcceleratedFragmentBackPressed {
        void pressBack(AcceleratedFragment acceleratedFragment);
    }

    public static AcceleratedFragment newInstance(int stopped) {
        return withStopped(new AcceleratedFragment(), stopped);
    }

    @Override
    String resultText(int stopped) {
        return stopped > 0 ? getString(R.string.screens_accelerated, stopped) : getString(R.string.screens_accelerated_none);
    }

    @Override
    void register(Activity host) {
        if (host instanceof onAcceleratedFragmentBackPressed) {
            ((onAcceleratedFragmentBackPressed) host).pressBack(this);
        }
    }
}
