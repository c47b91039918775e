// Stand-in for the Tencent ad SDK's NativeUnifiedADData (one self-rendered ad); not the real SDK.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/**
 * Built by a test and put into AdInventory. bindAdToView makes each click view report onADClicked and
 * reports onADExposed once; it throws IllegalArgumentException without a container. destroy() silences it.
 */
public class NativeUnifiedADData {
    private final String title;
    private final String desc;
    private final String imgUrl;
    private final String iconUrl;
    private boolean appAd;
    private int appStatus;
    private int progress;
    private NativeADEventListener eventListener;
    private boolean exposed;
    private boolean destroyed;

    public NativeUnifiedADData(String title, String desc, String imgUrl, String iconUrl) {
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public void setAppAd(boolean appAd) {
        this.appAd = appAd;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Unlike the public SDK, this stub ignores context and params and adds nothing to the
     * container. It also reports exposure as soon as the ad is bound, not when the ad becomes
     * visible on screen.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickViews) {
        if (destroyed) {
            return;
        }
        if (container == null) {
            throw new IllegalArgumentException("NativeAdContainer must not be null");
        }
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> {
                    if (!destroyed && eventListener != null) {
                        eventListener.onADClicked();
                    }
                });
            }
        }
        if (!exposed && eventListener != null) {
            exposed = true;
            eventListener.onADExposed();
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
