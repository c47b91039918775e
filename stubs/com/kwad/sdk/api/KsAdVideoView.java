// Stand-in for the Kuaishou ad SDK's video player view of a native video ad; not the real SDK.
package com.kwad.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

/** Plays nothing; it carries what it would play and how, for tests to read. */
public class KsAdVideoView extends FrameLayout {

    private final String videoUrl;
    private final boolean soundEnabled;
    private final boolean dataFlowAutoStart;

    KsAdVideoView(Context context, String videoUrl, KsAdVideoPlayConfig config) {
        super(context);
        this.videoUrl = videoUrl;
        this.soundEnabled = config != null && config.isVideoSoundEnable();
        this.dataFlowAutoStart = config != null && config.isDataFlowAutoStart();
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public boolean isDataFlowAutoStart() {
        return dataFlowAutoStart;
    }
}
