// Stand-in for the ad mediation SDK: a full-screen video ad that plays to the end.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

public class GMFullVideoAd {
    private static final int NETWORK_PLATFORM_ID = 1;
    private static final int ERROR_NO_UNIT_ID = 1001;
    private static final int ERROR_NOT_READY = 1002;

    private final Activity activity;
    private final String adUnitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GMFullVideoAdListener listener;
    private volatile boolean ready;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /**
     * Unlike the real SDK, which requests an ad over the network, this stub ignores the slot and
     * succeeds whenever the unit id is non-empty.
     */
    public void loadAd(GMAdSlotFullVideo slot, final GMFullVideoAdLoadCallback callback) {
        final boolean hasUnitId = !TextUtils.isEmpty(adUnitId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (hasUnitId) {
                    ready = true;
                    if (callback != null) {
                        callback.onFullVideoCached();
                        callback.onFullVideoAdLoad();
                    }
                } else if (callback != null) {
                    callback.onFullVideoLoadFail(new AdError(ERROR_NO_UNIT_ID, "ad unit id is empty"));
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Show, completion and close are posted back to back with no playback and no user action,
     * unlike the real full-screen player.
     */
    public void showFullAd(Activity activity) {
        if (!ready) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFullVideoAdShowFail(new AdError(ERROR_NOT_READY, "ad is not ready"));
                    }
                }
            });
            return;
        }
        ready = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFullVideoAdShow();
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
                    listener.onFullVideoAdClosed();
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
