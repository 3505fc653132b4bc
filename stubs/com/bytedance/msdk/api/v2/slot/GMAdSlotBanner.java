// Stand-in for the ad mediation SDK: request settings for a banner ad.
package com.bytedance.msdk.api.v2.slot;

/**
 * The banner settings sit in private fields nothing reads in this stub, while the SDK applies them
 * to the banner request.
 */
public class GMAdSlotBanner {
    private final boolean allowShowCloseBtn;
    private final int refreshTime;
    private final int bannerSize;
    private final int width;
    private final int height;

    private GMAdSlotBanner(Builder builder) {
        this.allowShowCloseBtn = builder.allowShowCloseBtn;
        this.refreshTime = builder.refreshTime;
        this.bannerSize = builder.bannerSize;
        this.width = builder.width;
        this.height = builder.height;
    }

    public static class Builder {
        private boolean allowShowCloseBtn;
        private int refreshTime;
        private int bannerSize;
        private int width;
        private int height;

        public Builder setAllowShowCloseBtn(boolean allowShowCloseBtn) {
            this.allowShowCloseBtn = allowShowCloseBtn;
            return this;
        }

        public Builder setRefreshTime(int refreshTime) {
            this.refreshTime = refreshTime;
            return this;
        }

        public Builder setBannerSize(int bannerSize) {
            this.bannerSize = bannerSize;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public GMAdSlotBanner build() {
            return new GMAdSlotBanner(this);
        }
    }
}
