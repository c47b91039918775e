// Stand-in for Bytedance HumeSDK (reads the channel written into the apk; not served); not the real SDK.
package com.bytedance.hume.readapk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class HumeSDK {

    /** The application meta-data key that holds the channel. */
    private static final String META_DATA_CHANNEL = "hume_channel";

    private HumeSDK() {
    }

    /** The app's channel: its meta-data "hume_channel" when present, else "". */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String channel = metaData == null ? null : metaData.getString(META_DATA_CHANNEL);
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
