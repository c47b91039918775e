/*
 * Shows the progress and result of the cache scan that IpakageStatatsTools fills into a private
 * JunkDataManager. initData starts the tool's observer and posts a main-thread refresh, which
 * redraws the total of group 0 every 500 ms while runObserver stays true. The first refresh that
 * sees the flag false shows the done state and fills the list text, and it schedules no further
 * refresh. onDestroy removes any pending refresh, so none runs after the screen is gone.
 */
package com.fast.wifi.cleaner.longsh1z.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.fast.wifi.cleaner.base.BaseActivity;
import com.fast.wifi.cleaner.junkclean.tools.IpakageStatatsTools;
import com.fast.wifi.cleaner.junkclean.view.ZoomHeadRecyclerView_Junk;
import com.fast.wifi.cleaner.model.JunkGroup;
import com.fast.wifi.cleaner.model.JunkInfo;
import com.fast.wifi.cleaner.utils.JunkDataManager;
import com.wangda.suixinyong.R;

import java.util.Locale;

/**
 * Junk clean: scans the apps' caches (IpakageStatatsTools) and shows the running cache total in
 * the zooming header of the list, then the apps with cache, largest first.
 */
public class WasteRemovalActivity extends BaseActivity {
    private static final long REFRESH_MS = 500;
    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final JunkDataManager junkDataManager = new JunkDataManager();
    private IpakageStatatsTools statsTools;
    private TextView totalSize;
    private TextView sizeSuffix;
    private TextView headAction;
    private TextView scanState;
    private TextView junkList;

    /**
     * The runnable reposts itself, so redraws continue until the observer stops, with exactly one
     * final redraw after that.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            showTotal();
            if (statsTools.runObserver) {
                handler.postDelayed(this, REFRESH_MS);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_waste_removal;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ZoomHeadRecyclerView_Junk list = findViewById(R.id.rv_junk);
        list.setDynamicView(findViewById(R.id.junk_head));
        totalSize = findViewById(R.id.total_size);
        sizeSuffix = findViewById(R.id.size_suffix_tv);
        headAction = findViewById(R.id.boost_head_action);
        scanState = findViewById(R.id.tv_scan_now);
        junkList = findViewById(R.id.tv_junk_list);
    }

    @Override
    protected void initAction() {
    }

    @Override
    public void initData() {
        statsTools = new IpakageStatatsTools(junkDataManager);
        statsTools.startObserver();
        handler.post(refresh);
    }

    private void showTotal() {
        // This depends on group 0 always existing, which the JunkDataManager constructor
        // guarantees.
        JunkGroup cacheGroup = junkDataManager.getJunkFiles().get(0);
        String[] size = sizeParts(cacheGroup.mSize);
        totalSize.setText(size[0]);
        sizeSuffix.setText(size[1]);
        // While the scan runs, the header shows the tool's current nowName and the list text is
        // left as it is.
        if (statsTools.runObserver) {
            headAction.setText(getString(R.string.screens_junk_scanning, statsTools.nowName));
            scanState.setText(R.string.screens_junk_scan_running);
            return;
        }
        headAction.setText(R.string.system_cache);
        scanState.setText(R.string.screens_junk_scan_done);
        StringBuilder lines = new StringBuilder();
        // Each line is the name, two spaces, the number, a space and the unit. trim drops the last
        // newline, and an empty group gives empty text.
        for (JunkInfo info : cacheGroup.mSubItems) {
            String[] appSize = sizeParts(info.mSize);
            lines.append(info.name).append("  ").append(appSize[0]).append(' ').append(appSize[1]).append('\n');
        }
        junkList.setText(lines.toString().trim());
    }

    /** The number and the unit of a size in bytes, e.g. 1536 gives "1.5" and "KB". */
    static String[] sizeParts(long bytes) {
        double value = bytes;
        int unit = 0;
        // The loop divides by 1024 until the value drops below 1024 or the unit reaches GB. For
        // example, 1048576 gives "1.0" "MB", and 5 TB stays in GB as "5120.0".
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Values under 1024 keep the exact integer, so 500 gives "500" "B". Locale.US keeps a dot
        // as the decimal mark in every locale.
        String number = unit == 0 ? String.valueOf(bytes) : String.format(Locale.US, "%.1f", value);
        return new String[]{number, UNITS[unit]};
    }

    @Override
    protected void onDestroy() {
        // Removing the callback stops the self-reposting refresh from touching views after
        // destroy.
        handler.removeCallbacks(refresh);
        super.onDestroy();
    }
}
