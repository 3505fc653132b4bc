// Stand-in for the ad mediation SDK: request settings for an interstitial ad.
package com.bytedance.msdk.api.v2.slot;

/**
 * The interstitial settings sit in private fields nothing reads in this stub, while the SDK
 * applies them to the interstitial request.
 */
public class GMAdSlotInterstitial {
    private final GMAdSlotGDTOption gdtOption;
    private final GMAdSlotBaiduOption baiduOption;
    private final float volume;
    private final int width;
    private final int height;

    private GMAdSlotInterstitial(Builder builder) {
        this.gdtOption = builder.gdtOption;
        this.baiduOption = builder.baiduOption;
        this.volume = builder.volume;
        this.width = builder.width;
        this.height = builder.height;
    }

    public static class Builder {
        private GMAdSlotGDTOption gdtOption;
        private GMAdSlotBaiduOption baiduOption;
        private float volume;
        private int width;
        private int height;

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption baiduOption) {
            this.baiduOption = baiduOption;
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption gdtOption) {
            this.gdtOption = gdtOption;
            return this;
        }

        public Builder setVolume(float volume) {
            this.volume = volume;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public GMAdSlotInterstitial build() {
            return new GMAdSlotInterstitial(this);
        }
    }
}
