// Stand-in for the mediation ad SDK's AdSlot (the request settings of a load); not the real SDK.
package com.bytedance.msdk.api;

/** The settings of one ad request, made by {@link Builder}. */
public class AdSlot {

    /**
     * The stub only keeps each request setting in a package-private field with no getter, whereas
     * the SDK's AdSlot exposes its settings through public getters.
     */
    final TTVideoOption videoOption;
    final int adStyleType;
    final boolean supportDeepLink;
    final int imageWidth;
    final int imageHeight;
    final int adCount;
    final int orientation;
    final String rewardName;
    final int rewardAmount;
    final String userId;

    private AdSlot(Builder b) {
        videoOption = b.videoOption;
        adStyleType = b.adStyleType;
        supportDeepLink = b.supportDeepLink;
        imageWidth = b.imageWidth;
        imageHeight = b.imageHeight;
        adCount = b.adCount;
        orientation = b.orientation;
        rewardName = b.rewardName;
        rewardAmount = b.rewardAmount;
        userId = b.userId;
    }

    public static class Builder {
        private TTVideoOption videoOption;
        private int adStyleType;
        private boolean supportDeepLink;
        private int imageWidth;
        private int imageHeight;
        private int adCount = 1;
        private int orientation;
        private String rewardName;
        private int rewardAmount;
        private String userId;

        public Builder setTTVideoOption(TTVideoOption videoOption) {
            this.videoOption = videoOption;
            return this;
        }

        public Builder setAdStyleType(int adStyleType) {
            this.adStyleType = adStyleType;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            this.imageWidth = width;
            this.imageHeight = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userId) {
            this.userId = userId;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
