// Stand-in for the mediation ad SDK's TTNativeAd (a loaded native ad); not the real SDK.
package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.bytedance.msdk.api.TTAdDislike;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A native ad. Whoever fills AdInventory builds it with the public setters; texts default to "",
 * the image list to empty and the image mode to 3.
 *
 * <p>registerView sets an OnClickListener on each click and creative view that reports onAdClick.
 * The show (onAdShow) is reported once, as soon as the views are registered and a listener is set,
 * whichever of the two comes last. After destroy() nothing is reported any more.
 */
public class TTNativeAd {

    private String title = "";
    private String description = "";
    private int adImageMode = 3;
    private String imageUrl = "";
    private List<String> imageList = Collections.emptyList();
    private String iconUrl = "";
    private String actionText = "";
    private View adLogoView;

    private Context context;
    private TTNativeAdListener listener;
    private boolean registered;
    private boolean shown;
    private boolean destroyed;
    private TTAdDislike dislikeDialog;

    public TTNativeAd() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    /** 3 one large image (imageUrl), 4 a group of images (imageList), 5 video. */
    public int getAdImageMode() {
        return adImageMode;
    }

    public void setAdImageMode(int adImageMode) {
        this.adImageMode = adImageMode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl == null ? "" : imageUrl;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList == null ? Collections.emptyList() : new ArrayList<>(imageList);
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl == null ? "" : iconUrl;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText == null ? "" : actionText;
    }

    /**
     * The ad mark view: the one set with setAdLogoView, else a TextView "AD" made once in the
     * context of the load (null before the ad was loaded).
     */
    public View getAdLogoView() {
        if (adLogoView == null && context != null) {
            TextView mark = new TextView(context);
            mark.setText("AD");
            adLogoView = mark;
        }
        return adLogoView;
    }

    public void setAdLogoView(View adLogoView) {
        this.adLogoView = adLogoView;
    }

    /** Binds the ad to its views: clicks on clickViews and creativeViews report onAdClick. */
    public void registerView(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                             TTViewBinder viewBinder) {
        if (destroyed) {
            return;
        }
        View.OnClickListener click = v -> reportClick();
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(click);
            }
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(click);
            }
        }
        registered = true;
        reportShowIfBound();
    }

    public void setTTNativeAdListener(TTNativeAdListener listener) {
        this.listener = listener;
        reportShowIfBound();
    }

    /** A new dislike dialog for this ad; a test reaches the one showing via getShownDislikeDialog(). */
    public TTAdDislike getDislikeDialog(Activity activity) {
        dislikeDialog = new TTAdDislike();
        return dislikeDialog;
    }

    /** Test-only: the dislike dialog last made by getDislikeDialog if it is showing, else null. */
    public TTAdDislike getShownDislikeDialog() {
        return dislikeDialog != null && dislikeDialog.isShowing() ? dislikeDialog : null;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    void loadedIn(Context context) {
        this.context = context;
    }

    private void reportShowIfBound() {
        if (!destroyed && registered && listener != null && !shown) {
            shown = true;
            listener.onAdShow();
        }
    }

    private void reportClick() {
        if (!destroyed && listener != null) {
            listener.onAdClick();
        }
    }
}
