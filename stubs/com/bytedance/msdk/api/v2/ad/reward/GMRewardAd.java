// Stand-in for the ad mediation SDK: a rewarded video that is always watched to the end.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {
    private static final int NETWORK_PLATFORM_ID = 1;
    private static final int ERROR_NO_UNIT_ID = 1001;
    private static final int ERROR_NOT_READY = 1002;

    private final Activity activity;
    private final String adUnitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GMRewardedAdListener listener;
    private GMAdSlotRewardVideo slot;
    private volatile boolean ready;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /**
     * Unlike the real SDK, which requests an ad over the network, this stub keeps the slot only
     * for its reward name and amount and succeeds whenever the unit id is non-empty.
     */
    public void loadAd(GMAdSlotRewardVideo slot, final GMRewardedAdLoadCallback callback) {
        this.slot = slot;
        final boolean hasUnitId = !TextUtils.isEmpty(adUnitId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (hasUnitId) {
                    ready = true;
                    if (callback != null) {
                        callback.onRewardVideoCached();
                        callback.onRewardVideoAdLoad();
                    }
                } else if (callback != null) {
                    callback.onRewardVideoLoadFail(new AdError(ERROR_NO_UNIT_ID, "ad unit id is empty"));
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * Show, completion, reward verification and close are posted back to back with no playback or
     * server check, unlike the real SDK.
     */
    public void showRewardAd(Activity activity) {
        if (!ready) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRewardedAdShowFail(new AdError(ERROR_NOT_READY, "ad is not ready"));
                    }
                }
            });
            return;
        }
        ready = false;
        final RewardItem rewardItem = slot == null
                ? new RewardItem(null, 0)
                : new RewardItem(slot.getRewardName(), slot.getRewardAmount());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedAdShow();
                }
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardVerify(rewardItem);
                }
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedAdClosed();
                }
            }
        });
    }

    public int getAdNetworkPlatformId() {
        return NETWORK_PLATFORM_ID;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public String getPreEcpm() {
        return "0";
    }
}
