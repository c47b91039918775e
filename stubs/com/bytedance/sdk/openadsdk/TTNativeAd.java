// Stand-in for the Toutiao ad SDK's TTNativeAd (self-rendered ad data); not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Ad data set by whoever puts the ad in {@link AdInventory}. registerViewForInteraction makes each click
 * view report onAdClicked and each creative view onAdCreativeClick when clicked (View.performClick acts
 * as the user), and reports onAdShow once, on the first binding. destroy() makes later calls do nothing.
 */
public abstract class TTNativeAd {

    private String title;
    private String description;
    private List<TTImage> imageList = new ArrayList<>();
    private TTImage icon;
    private String buttonText;
    private Bitmap adLogo;

    private AdInteractionListener listener;
    private TTAdDislike dislikeDialog;
    private boolean shown;
    private boolean destroyed;

    protected TTNativeAd() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<TTImage> getImageList() {
        return imageList;
    }

    public void setImageList(List<TTImage> imageList) {
        this.imageList = imageList == null ? new ArrayList<>() : new ArrayList<>(imageList);
    }

    public TTImage getIcon() {
        return icon;
    }

    public void setIcon(TTImage icon) {
        this.icon = icon;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public void setAdLogo(Bitmap adLogo) {
        this.adLogo = adLogo;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
            List<View> creativeViews, AdInteractionListener listener) {
        if (destroyed) {
            return;
        }
        this.listener = listener;
        for (View view : clickViews == null ? Collections.<View>emptyList() : clickViews) {
            view.setOnClickListener(v -> {
                AdInteractionListener target = this.listener;
                if (!destroyed && target != null) {
                    target.onAdClicked(v, this);
                }
            });
        }
        for (View view : creativeViews == null ? Collections.<View>emptyList() : creativeViews) {
            view.setOnClickListener(v -> {
                AdInteractionListener target = this.listener;
                if (!destroyed && target != null) {
                    target.onAdCreativeClick(v, this);
                }
            });
        }
        if (!shown && listener != null) {
            shown = true;
            listener.onAdShow(this);
        }
    }

    /** The ad's dislike dialog; the same instance on every call, so a test can act on it. */
    public TTAdDislike getDislikeDialog(Activity activity) {
        if (dislikeDialog == null) {
            dislikeDialog = new TTAdDislike();
        }
        return dislikeDialog;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
