// Stand-in for the mediation ad SDK's TTViewBinder (ids of a native ad's views); not the real SDK.
package com.bytedance.msdk.api.nativeAd;

/** The view ids of a native ad layout, made by {@link Builder}. */
public class TTViewBinder {

    /**
     * These ids are only stored; nothing in this stub looks views up by them, whereas the SDK uses
     * them to find the ad's views in its layout.
     */
    final int layoutId;
    final int titleId;
    final int descriptionTextId;
    final int mediaViewId;
    final int mainImageId;
    final int groupImage1Id;
    final int groupImage2Id;
    final int groupImage3Id;
    final int iconImageId;
    final int callToActionId;

    private TTViewBinder(Builder b) {
        layoutId = b.layoutId;
        titleId = b.titleId;
        descriptionTextId = b.descriptionTextId;
        mediaViewId = b.mediaViewId;
        mainImageId = b.mainImageId;
        groupImage1Id = b.groupImage1Id;
        groupImage2Id = b.groupImage2Id;
        groupImage3Id = b.groupImage3Id;
        iconImageId = b.iconImageId;
        callToActionId = b.callToActionId;
    }

    public static class Builder {
        private final int layoutId;
        private int titleId;
        private int descriptionTextId;
        private int mediaViewId;
        private int mainImageId;
        private int groupImage1Id;
        private int groupImage2Id;
        private int groupImage3Id;
        private int iconImageId;
        private int callToActionId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder titleId(int id) {
            titleId = id;
            return this;
        }

        public Builder decriptionTextId(int id) {
            descriptionTextId = id;
            return this;
        }

        public Builder mediaViewIdId(int id) {
            mediaViewId = id;
            return this;
        }

        public Builder mainImageId(int id) {
            mainImageId = id;
            return this;
        }

        public Builder groupImage1Id(int id) {
            groupImage1Id = id;
            return this;
        }

        public Builder groupImage2Id(int id) {
            groupImage2Id = id;
            return this;
        }

        public Builder groupImage3Id(int id) {
            groupImage3Id = id;
            return this;
        }

        public Builder iconImageId(int id) {
            iconImageId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            callToActionId = id;
            return this;
        }

        public TTViewBinder build() {
            return new TTViewBinder(this);
        }
    }
}
