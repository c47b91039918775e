// Stand-in for the mediation ad SDK's TTVideoOption (video playback settings); not the real SDK.
package com.bytedance.msdk.api;

/** Video playback settings of a request, made by {@link Builder}. */
public class TTVideoOption {

    /**
     * Only kept here and read by nothing in this stub, whereas the SDK applies these settings to
     * video playback.
     */
    final boolean muted;
    final float volume;
    final GDTExtraOption gdtExtraOption;
    final BaiduExtraOptions baiduExtraOption;

    private TTVideoOption(Builder b) {
        muted = b.muted;
        volume = b.volume;
        gdtExtraOption = b.gdtExtraOption;
        baiduExtraOption = b.baiduExtraOption;
    }

    public static class Builder {
        private boolean muted;
        private float volume;
        private GDTExtraOption gdtExtraOption;
        private BaiduExtraOptions baiduExtraOption;

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setAdmobAppVolume(float volume) {
            this.volume = volume;
            return this;
        }

        public Builder setGDTExtraOption(GDTExtraOption option) {
            this.gdtExtraOption = option;
            return this;
        }

        public Builder setBaiduExtraOption(BaiduExtraOptions option) {
            this.baiduExtraOption = option;
            return this;
        }

        public TTVideoOption build() {
            return new TTVideoOption(this);
        }
    }
}
