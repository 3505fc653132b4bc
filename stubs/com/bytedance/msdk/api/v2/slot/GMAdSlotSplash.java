// Stand-in for the ad mediation SDK: request settings for a splash ad.
package com.bytedance.msdk.api.v2.slot;

/**
 * The splash settings, timeout included, sit in private fields nothing reads, so this stub
 * enforces no timeout, unlike the SDK.
 */
public class GMAdSlotSplash {
    private final int width;
    private final int height;
    private final int timeOut;
    private final int splashButtonType;
    private final int downloadType;

    private GMAdSlotSplash(Builder builder) {
        this.width = builder.width;
        this.height = builder.height;
        this.timeOut = builder.timeOut;
        this.splashButtonType = builder.splashButtonType;
        this.downloadType = builder.downloadType;
    }

    public static class Builder {
        private int width;
        private int height;
        private int timeOut;
        private int splashButtonType;
        private int downloadType;

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder setSplashButtonType(int splashButtonType) {
            this.splashButtonType = splashButtonType;
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            this.downloadType = downloadType;
            return this;
        }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash(this);
        }
    }
}
