// Stand-in for the mediation ad SDK's GDTExtraOption (settings for one mediated network); not the real SDK.
package com.bytedance.msdk.api;

/** Video settings passed on to one mediated network, made by {@link Builder}. */
public class GDTExtraOption {

    /**
     * The stub only stores these video settings in package-private fields with no getters, whereas
     * the SDK's GDTExtraOption exposes them through public getters.
     */
    final boolean autoPlayMuted;
    final boolean detailPageMuted;
    final boolean enableDetailPage;
    final boolean enableUserControl;
    final int maxVideoDuration;
    final int minVideoDuration;
    final int autoPlayPolicy;
    final int downAppConfirmPolicy;
    final int browserType;

    private GDTExtraOption(Builder b) {
        autoPlayMuted = b.autoPlayMuted;
        detailPageMuted = b.detailPageMuted;
        enableDetailPage = b.enableDetailPage;
        enableUserControl = b.enableUserControl;
        maxVideoDuration = b.maxVideoDuration;
        minVideoDuration = b.minVideoDuration;
        autoPlayPolicy = b.autoPlayPolicy;
        downAppConfirmPolicy = b.downAppConfirmPolicy;
        browserType = b.browserType;
    }

    public static class Builder {
        private boolean autoPlayMuted;
        private boolean detailPageMuted;
        private boolean enableDetailPage;
        private boolean enableUserControl;
        private int maxVideoDuration;
        private int minVideoDuration;
        private int autoPlayPolicy;
        private int downAppConfirmPolicy;
        private int browserType;

        public Builder setGDTAutoPlayMuted(boolean value) {
            autoPlayMuted = value;
            return this;
        }

        public Builder setGDTDetailPageMuted(boolean value) {
            detailPageMuted = value;
            return this;
        }

        public Builder setGDTEnableDetailPage(boolean value) {
            enableDetailPage = value;
            return this;
        }

        public Builder setGDTEnableUserControl(boolean value) {
            enableUserControl = value;
            return this;
        }

        public Builder setGDTMaxVideoDuration(int seconds) {
            maxVideoDuration = seconds;
            return this;
        }

        public Builder setGDTMinVideoDuration(int seconds) {
            minVideoDuration = seconds;
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            autoPlayPolicy = policy;
            return this;
        }

        public Builder setDownAPPConfirmPolicy(int policy) {
            downAppConfirmPolicy = policy;
            return this;
        }

        public Builder setBrowserType(int type) {
            browserType = type;
            return this;
        }

        public GDTExtraOption build() {
            return new GDTExtraOption(this);
        }
    }
}
