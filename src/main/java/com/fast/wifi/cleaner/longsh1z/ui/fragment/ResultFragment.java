/*
 * Base for result screens: subclasses supply the text for a stopped count and the way they
 * register with the host. withStopped stores the count in the arguments before the fragment is
 * added. onCreateView reads it back, using 0 when there are no arguments. onViewCreated registers
 * with the host and then asks UnifiedNativeAdManager to fill the ad container, hiding the
 * container when nothing is shown.
 */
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
 * A work result: how many background apps were stopped, and the preloaded native ad. It registers
 * with the host through pressBack, from which on back leaves the screen.
 */
public abstract class ResultFragment extends Fragment {
    private static final String ARG_STOPPED = "stopped";

    abstract String resultText(int stopped);

    abstract void register(Activity host);

    /**
     * The method is generic, so newInstance returns the subclass type without a cast. The count
     * lives in the arguments, so it survives the fragment being recreated.
     */
    static <T extends ResultFragment> T withStopped(T fragment, int stopped) {
        Bundle args = new Bundle();
        args.putInt(ARG_STOPPED, stopped);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result, container, false);
        int stopped = getArguments() == null ? 0 : getArguments().getInt(ARG_STOPPED);
        ((TextView) view.findViewById(R.id.tv_result)).setText(resultText(stopped));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity host = getActivity();
        // This runs on every view creation, so the host hears about the fragment again after its
        // view is rebuilt.
        register(host);
        ViewGroup adContainer = view.findViewById(R.id.fl_result_ad);
        boolean shown = UnifiedNativeAdManager.Companion.showAd(host, adContainer);
        // GONE makes an empty ad container take up no space.
        adContainer.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
