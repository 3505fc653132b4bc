// Stand-in for the ad mediation SDK: request settings for native ads.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
    private final int width;
    private final int height;
    private final int adCount;

    private GMAdSlotNative(Builder builder) {
        this.width = builder.width;
        this.height = builder.height;
        this.adCount = builder.adCount;
    }

    // Read by the native loader: how many ads to make and their render size.
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private int width;
        private int height;
        private int adCount = 1;

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public GMAdSlotNative build() {
            return new GMAdSlotNative(this);
        }
    }
}
