package com.fast.wifi.cleaner.longsh1z.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fast.wifi.cleaner.MobrainSDK.UnifiedNativeAdManager;
import com.wangda.suixinyong.R;

/**
 * CPU cooler result: how many background apps were stopped to cool the CPU, and the preloaded
 * native ad. It registers with the host through pressBack, from which on back leaves the screen.
 */
public class CPUFreezedFragment extends Fragment {
    private static final String ARG_STOPPED = "stopped";

    public interface onFreezedFragmentBackPressed {
        void pressBack(CPUFreezedFragment cpuFreezedFragment);
    }

    public static CPUFreezedFragment newInstance(int stopped) {
        CPUFreezedFragment fragment = new CPUFreezedFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_STOPPED, stopped);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result, container, false);
        int stopped = getArguments() == null ? 0 : getArguments().getInt(ARG_STOPPED);
        ((TextView) view.findViewById(R.id.tv_result)).setText(stopped > 0
                ? getString(R.string.screens_cpu_freezed, stopped)
                : getString(R.string.screens_cpu_freezed_none));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity host = getActivity();
        if (host instanceof onFreezedFragmentBackPressed) {
            ((onFreezedFragmentBackPressed) host).pressBack(this);
        }
        ViewGroup adContainer = view.findViewById(R.id.fl_result_ad);
        boolean shown = UnifiedNativeAdManager.Companion_3.showAd(host, adContainer);
        adContainer.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
