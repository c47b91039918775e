// Stand-in for the mediation ad SDK's BaiduExtraOptions (settings for one mediated network); not the real SDK.
package com.bytedance.msdk.api;

/** Settings passed on to one mediated network, made by {@link Builder}. */
public class BaiduExtraOptions {

    final int extraOption;
    final boolean cacheVideoOnlyWifi;

    private BaiduExtraOptions(Builder b) {
        extraOption = b.extraOption;
        cacheVideoOnlyWifi = b.cacheVideoOnlyWifi;
    }

    public static class Builder {
        private int extraOption;
        private boolean cacheVideoOnlyWifi;

        public Builder setGDTExtraOption(int option) {
            extraOption = option;
            return this;
        }

        public Builder setCacheVideoOnlyWifi(boolean value) {
            cacheVideoOnlyWifi = value;
            return this;
        }

        public BaiduExtraOptions build() {
            return new BaiduExtraOptions(this);
        }
    }
}
