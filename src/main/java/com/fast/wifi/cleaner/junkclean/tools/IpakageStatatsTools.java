/*
 * Scans the cache size of each installed app in the background and totals it into the first junk
 * group of the JunkDataManager. startObserver lists the installed applications on a new thread,
 * stores each label in mAppNames and asks PackageManager for the sizes of every package except
 * this app's own. The answers come back one at a time to PackageStatsObserver, which keeps the
 * packages with a nonzero cache in mSysCaches and adds their sizes to mTotalSize. It also writes
 * the running total into the cache group. When the answer count reaches the finishing point, the
 * sorted entries are appended to that group, the group is marked scanned and runObserver is
 * cleared so another scan can start.
 */
package com.fast.wifi.cleaner.junkclean.tools;

import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;

import com.ads.LogFacade;
import com.fast.wifi.cleaner.CustomApplication;
import com.fast.wifi.cleaner.model.JunkGroup;
import com.fast.wifi.cleaner.model.JunkInfo;
import com.fast.wifi.cleaner.utils.JunkDataManager;
import com.wangda.suixinyong.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class IpakageStatatsTools {
    /**
     * Packages whose cache plus external cache is above zero. A new list is made at the start of
     * each scan, and this list is appended to the cache group when the scan ends.
     */
    private ArrayList<JunkInfo> mSysCaches = new ArrayList<JunkInfo>();
    /**
     * Callbacks received so far in the current scan, counted whether or not the stats succeeded.
     */
    private int mScanCount;
    /**
     * Size of the installed-application list, including a package that gets no size request.
     */
    private int mTotalCount;
    /**
     * Maps each package name to its visible label. It is filled before each size request so the
     * callback can name the entry.
     */
    private HashMap<String, String> mAppNames = new HashMap<String, String>();
    public JunkDataManager mJunkDataManager;
    /**
     * True while a scan runs. startObserver does nothing while it is set, and only the finishing
     * callback clears it.
     */
    public boolean runObserver;
    /**
     * Sum in bytes of the cache sizes kept in the current scan. startObserver resets it to zero.
     */
    public long mTotalSize=0;
    public String nowName = "";

    public void getPackageInfo(String packageName, IPackageStatsObserver.Stub pStatsObserver){
        // The hidden PackageManager call; the sizes arrive through the observer.
        CustomApplication.getInstance().getPackageManager().getPackageSizeInfo(packageName, pStatsObserver);
    }

    public IpakageStatatsTools(JunkDataManager junkDataManager) {
        mJunkDataManager = junkDataManager;
    }
    public void startObserver() {
        if (!runObserver) {
            runObserver = true;
            mTotalSize = 0;
            // Listing the apps and loading their labels run on a separate thread. The size results
            // arrive later through the observer.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        PackageManager packageManager = CustomApplication.getInstance().getPackageManager();
                        List<ApplicationInfo> applicationInfos =
                                packageManager.getInstalledApplications(256);
                        // One observer serves every request, so all callbacks share this object's
                        // counters and lists.
                        PackageStatsObserver pStatsObserver = new PackageStatsObserver();
                        mScanCount = 0;
                        mTotalCount = applicationInfos.size();
                        mSysCaches = new ArrayList<JunkInfo>();
                        mAppNames = new HashMap<String, String>();
                        if (mTotalCount == 0){
                            LogFacade.log("djtest","mTotalCount__:"+ mTotalCount);
                        }else {
                            LogFacade.log("djtest","mTotalCount--:"+ mTotalCount);
                        }
                        for (int i = 0; i < mTotalCount; i++) {
                            ApplicationInfo applicationInfo = applicationInfos.get(i);
                            // A package is requested unless its name equals this app's own. A null
                            // name still passes the test and is requested.
                            if(applicationInfo.packageName == null || !applicationInfo.packageName.equals(CustomApplication.getInstance().getPackageName())) {
                                // The label is stored before the request is sent, because the
                                // callback reads it from mAppNames.
                                mAppNames.put(applicationInfo.packageName,
                                        packageManager.getApplicationLabel(applicationInfo).toString());
                                getPackageInfo(applicationInfo.packageName, pStatsObserver);
                            }
                        }
                    }catch (Exception e){
                        // A failure while listing or requesting ends the loop, and the packages
                        // not yet requested get no callback.
                        LogFacade.log("djtest","startObserver--e");
                        e.printStackTrace();
                    }
                }
            }).start();

        }
    }
    private class PackageStatsObserver extends IPackageStatsObserver.Stub {

        @Override
        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded){
            // The count goes up first, so failed or null results still move the scan toward
            // completion.
            mScanCount++;
            if (pStats != null && succeeded){
                JunkInfo junkInfo = new JunkInfo(0, pStats.packageName);
                junkInfo.name = mAppNames.get(junkInfo.mPackageName);
                // Cache size is the internal plus the external cache, e.g. 2,000,000 + 500,000 =
                // 2,500,000 bytes.
                junkInfo.mSize = pStats.cacheSize + pStats.externalCacheSize;
                nowName = junkInfo.name;
                try {
                    CustomApplication.getInstance().getPackageManager()
                            .getApplicationInfo(pStats.packageName, PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Packages with a zero size are left out of both the list and the total.
                if (junkInfo.mSize > 0){
                    mSysCaches.add(junkInfo);
                    mTotalSize +=junkInfo.mSize;
                }
            }
            ArrayList<JunkGroup> junkGroups = mJunkDataManager.getJunkFiles();
            if (junkGroups != null) {
                LogFacade.log("junkGroups", "junkGroupsGROUP_CACHE");
                // The first group is treated as the cache group. Its size is updated on every
                // callback, so the total can be read while the scan is still running.
                JunkGroup cacheGroup = junkGroups.get(0);
                cacheGroup.mSize = mTotalSize;
                // When this app's own package is among the installed ones it gets no request, so
                // there is one answer fewer than mTotalCount. For example, with 40 apps the 39th
                // answer gives 39 + 1 == 40 and the scan finishes.
                if (mScanCount + 1 == mTotalCount) {
                    LogFacade.log("mScanCount", "compllll");
                    JunkInfo caheNameGroup = new JunkInfo();
                    caheNameGroup.name = CustomApplication.getInstance().getString(R.string.system_cache);
                    // Sorting by JunkInfo's natural order and then reversing gives that order from
                    // highest to lowest.
                    Collections.sort(mSysCaches);
                    Collections.reverse(mSysCaches);
                    caheNameGroup.mSize = mTotalSize;
                    caheNameGroup.mChildren = mSysCaches;
                    caheNameGroup.mIsVisible = true;
                    caheNameGroup.mIsChild = false;
                    ArrayList<JunkInfo> childList = new ArrayList<JunkInfo>();
                    childList.add(caheNameGroup);
                    if (junkGroups != null && junkGroups.size() > 0) {
                        // Status 1 marks the group's scan as finished. The sorted entries are
                        // appended to any sub-items the group already holds.
                        cacheGroup.mScanStatus = 1;
                        cacheGroup.mSubItems.addAll(mSysCaches);
                        cacheGroup.mSize = mTotalSize;
                    }
                    runObserver = false;
                }
            }

        }
    }
}
