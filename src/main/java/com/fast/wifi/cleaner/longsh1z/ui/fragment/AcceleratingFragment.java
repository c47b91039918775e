/*
 * Gives WorkFragment the boost wording. When the delay ends, it swaps in an AcceleratedFragment
 * with the same stopped count, but only inside a PhoneAccelerateActivity; any other host is left
 * unchanged.
 */
package com.fast.wifi.cleaner.longsh1z.ui.fragment;

import android.app.Activity;

import com.fast.wifi.cleaner.longsh1z.ui.activity.PhoneAccelerateActivity;
import com.wangda.suixinyong.R;

/** Phone boost at work; hands over to AcceleratedFragment through the host's replaceFragment. */
public class AcceleratingFragment extends WorkFragment {

    @Override
    String workText(int stopped) {
        return getString(R.string.screens_accelerating, stopped);
    }

    @Override
    void showResult(Activity host, int stopped) {
        if (host instanceof PhoneAccelerateActivity) {
            ((PhoneAccelerateActivity) host).replaceFragment(AcceleratedFragment.newInstance(stopped));
        }
    }
}
