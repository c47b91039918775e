package com.fast.wifi.cleaner.longsh1z.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.wangda.suixinyong.R;

import java.util.List;

/**
 * A screen at work: stops the running background apps, lists them, and after RESULT_DELAY_MS in
 * front hands over to its result through the host.
 */
public abstract class WorkFragment extends Fragment {
    public static final long RESULT_DELAY_MS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int stopped;

    abstract String workText(int stopped);

    abstract void showResult(Activity host, int stopped);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_working, container, false);
        List<String> apps = BackgroundApps.stopAll(inflater.getContext());
        stopped = apps.size();
        ((TextView) view.findViewById(R.id.tv_work_state)).setText(workText(stopped));
        ((TextView) view.findViewById(R.id.tv_work_apps)).setText(TextUtils.join("\n", apps));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counted while in front only, so the hand-over never commits after the state was saved.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showResult(getActivity(), stopped);
            }
        }, RESULT_DELAY_MS);
    }

    @Override
    public void onPause() {
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }
}
