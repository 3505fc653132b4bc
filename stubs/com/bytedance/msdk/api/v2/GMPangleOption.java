// Stand-in for the ad mediation SDK: options for the main ad network.
package com.bytedance.msdk.api.v2;

/**
 * The network options are kept in private fields that nothing reads, so in this stub none of them
 * takes effect, whereas the SDK passes them on to the network.
 */
public class GMPangleOption {
    private final boolean isPaid;
    private final int titleBarTheme;
    private final boolean allowShowNotify;
    private final boolean allowShowPageWhenScreenLock;
    private final int[] directDownloadNetworkTypes;
    private final boolean isUseTextureView;
    private final String[] needClearTaskReset;

    private GMPangleOption(Builder builder) {
        this.isPaid = builder.isPaid;
        this.titleBarTheme = builder.titleBarTheme;
        this.allowShowNotify = builder.allowShowNotify;
        this.allowShowPageWhenScreenLock = builder.allowShowPageWhenScreenLock;
        this.directDownloadNetworkTypes = builder.directDownloadNetworkTypes;
        this.isUseTextureView = builder.isUseTextureView;
        this.needClearTaskReset = builder.needClearTaskReset;
    }

    public static class Builder {
        private boolean isPaid;
        private int titleBarTheme;
        private boolean allowShowNotify;
        private boolean allowShowPageWhenScreenLock;
        private int[] directDownloadNetworkTypes = new int[0];
        private boolean isUseTextureView;
        private String[] needClearTaskReset = new String[0];

        public Builder setIsPaid(boolean isPaid) {
            this.isPaid = isPaid;
            return this;
        }

        public Builder setTitleBarTheme(int titleBarTheme) {
            this.titleBarTheme = titleBarTheme;
            return this;
        }

        public Builder setAllowShowNotify(boolean allowShowNotify) {
            this.allowShowNotify = allowShowNotify;
            return this;
        }

        public Builder setAllowShowPageWhenScreenLock(boolean allow) {
            this.allowShowPageWhenScreenLock = allow;
            return this;
        }

        public Builder setDirectDownloadNetworkType(int... types) {
            this.directDownloadNetworkTypes = types == null ? new int[0] : types.clone();
            return this;
        }

        public Builder setIsUseTextureView(boolean isUseTextureView) {
            this.isUseTextureView = isUseTextureView;
            return this;
        }

        public Builder setNeedClearTaskReset(String... names) {
            this.needClearTaskReset = names == null ? new String[0] : names.clone();
            return this;
        }

        public GMPangleOption build() {
            return new GMPangleOption(this);
        }
    }
}
