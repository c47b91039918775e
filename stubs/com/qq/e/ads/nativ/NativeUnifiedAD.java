// Stand-in for the Tencent ad SDK's NativeUnifiedAD (loads from AdInventory); not the real SDK.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.AdInventory;

import java.util.ArrayList;
import java.util.List;

/** Self-rendered native ads; the inventory holds NativeUnifiedADData objects and a load takes up to {@code count}. */
public class NativeUnifiedAD {
    private final String adId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String appId, String adId, NativeADUnifiedListener listener) {
        this.adId = adId;
        this.listener = listener;
    }

    public void loadData(int count) {
        List<NativeUnifiedADData> ads = new ArrayList<>();
        Object fill;
        while (ads.size() < count && (fill = AdInventory.take(adId)) != null) {
            ads.add((NativeUnifiedADData) fill);
        }
        if (ads.isEmpty()) {
            listener.onNoAD(AdInventory.noFillError());
        } else {
            listener.onADLoaded(ads);
        }
    }
}
