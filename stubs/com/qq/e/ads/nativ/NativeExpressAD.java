// Stand-in for the Tencent ad SDK's NativeExpressAD (loads from AdInventory); not the real SDK.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.AdInventory;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/** Template ("express") native ads; the inventory holds NativeExpressADView objects and a load takes up to {@code count}. */
public class NativeExpressAD {
    private final String adId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, String appId, String adId, NativeExpressADListener listener) {
        this.adId = adId;
        this.listener = listener;
    }

    public void loadAD(int count) {
        List<NativeExpressADView> views = new ArrayList<>();
        Object fill;
        while (views.size() < count && (fill = AdInventory.take(adId)) != null) {
            NativeExpressADView view = (NativeExpressADView) fill;
            view.setListener(listener);
            views.add(view);
        }
        if (views.isEmpty()) {
            listener.onNoAD(AdInventory.noFillError());
        } else {
            listener.onADLoaded(views);
        }
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> list);

        void onNoAD(AdError error);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);
    }
}
