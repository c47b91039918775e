// Stand-in for the Kuaishou ad SDK's KsNativeAd (self-rendered ad data); not the real SDK.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Ad data set by whoever puts the ad in {@link AdInventory}. Material types: 1 video (set a video url),
 * 2 single image, 3 image group. registerViewForInteraction makes each click view report onAdClicked
 * when clicked (View.performClick acts as the user) and reports onAdShow once, on the first binding.
 */
public class KsNativeAd {

    private String appName;
    private String adDescription;
    private int materialType;
    private List<KsImage> imageList = new ArrayList<>();
    private String appIconUrl;
    private String actionDescription;
    private Bitmap sdkLogo;
    private String videoUrl;

    private AdInteractionListener listener;
    private boolean shown;

    public KsNativeAd() {
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAdDescription() {
        return adDescription;
    }

    public void setAdDescription(String adDescription) {
        this.adDescription = adDescription;
    }

    public int getMaterialType() {
        return materialType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public List<KsImage> getImageList() {
        return imageList;
    }

    public void setImageList(List<KsImage> imageList) {
        this.imageList = imageList == null ? null : new ArrayList<>(imageList);
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public void setAppIconUrl(String appIconUrl) {
        this.appIconUrl = appIconUrl;
    }

    public String getActionDescription() {
        return actionDescription;
    }

    public void setActionDescription(String actionDescription) {
        this.actionDescription = actionDescription;
    }

    public Bitmap getSdkLogo() {
        return sdkLogo;
    }

    public void setSdkLogo(Bitmap sdkLogo) {
        this.sdkLogo = sdkLogo;
    }

    /** Test-only setter: the video of a material type 1 ad. */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /** A new {@link KsAdVideoView} for a video ad (material type 1); null for other material types. */
    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        if (materialType != 1) {
            return null;
        }
        return new KsAdVideoView(context, videoUrl, config);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
            AdInteractionListener listener) {
        this.listener = listener;
        for (View view : clickViews == null ? Collections.<View>emptyList() : clickViews) {
            view.setOnClickListener(v -> {
                AdInteractionListener target = this.listener;
                if (target != null) {
                    target.onAdClicked(v, this);
                }
            });
        }
        if (!shown && listener != null) {
            shown = true;
            listener.onAdShow(this);
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }
}
