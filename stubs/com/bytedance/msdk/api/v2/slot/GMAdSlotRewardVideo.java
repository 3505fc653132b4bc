// Stand-in for the ad mediation SDK: request settings for a rewarded video ad.
package com.bytedance.msdk.api.v2.slot;

import java.util.HashMap;
import java.util.Map;

/**
 * Only the reward name and amount can be read back here; the other settings sit in private fields
 * nothing reads, whereas the SDK applies them to the rewarded video request.
 */
public class GMAdSlotRewardVideo {
    private final boolean muted;
    private final float volume;
    private final GMAdSlotGDTOption gdtOption;
    private final GMAdSlotBaiduOption baiduOption;
    private final String rewardName;
    private final int rewardAmount;
    private final Map<String, String> customData;
    private final String userId;
    private final int orientation;
    private final boolean useSurfaceView;

    private GMAdSlotRewardVideo(Builder builder) {
        this.muted = builder.muted;
        this.volume = builder.volume;
        this.gdtOption = builder.gdtOption;
        this.baiduOption = builder.baiduOption;
        this.rewardName = builder.rewardName;
        this.rewardAmount = builder.rewardAmount;
        this.customData = builder.customData;
        this.userId = builder.userId;
        this.orientation = builder.orientation;
        this.useSurfaceView = builder.useSurfaceView;
    }

    // Read by the rewarded ad to build its RewardItem.
    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public static class Builder {
        private boolean muted;
        private float volume;
        private GMAdSlotGDTOption gdtOption;
        private GMAdSlotBaiduOption baiduOption;
        private String rewardName;
        private int rewardAmount;
        private Map<String, String> customData = new HashMap<>();
        private String userId;
        private int orientation;
        private boolean useSurfaceView;

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setVolume(float volume) {
            this.volume = volume;
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption gdtOption) {
            this.gdtOption = gdtOption;
            return this;
        }

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption baiduOption) {
            this.baiduOption = baiduOption;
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

        public Builder setCustomData(Map<String, String> customData) {
            this.customData = customData == null
                    ? new HashMap<String, String>()
                    : new HashMap<>(customData);
            return this;
        }

        public Builder setUserID(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setUseSurfaceView(boolean useSurfaceView) {
            this.useSurfaceView = useSurfaceView;
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo(this);
        }
    }
}
