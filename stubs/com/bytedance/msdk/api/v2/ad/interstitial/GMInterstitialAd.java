// Stand-in for the ad mediation SDK: an interstitial ad that plays out at once.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

public class GMInterstitialAd {
    private static final int NETWORK_PLATFORM_ID = 1;
    private static final int ERROR_NO_UNIT_ID = 1001;
    private static final int ERROR_NOT_READY = 1002;

    private final Activity activity;
    private final String adUnitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GMInterstitialAdListener listener;
    private volatile boolean ready;

    public GMInterstitialAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the real SDK, which requests an ad over the network, this stub ignores the slot and
     * succeeds whenever the unit id is non-empty.
     */
    public void loadAd(GMAdSlotInterstitial slot, final GMInterstitialAdLoadCallback callback) {
        final boolean hasUnitId = !TextUtils.isEmpty(adUnitId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (hasUnitId) {
                    ready = true;
                    if (callback != null) {
                        callback.onInterstitialLoad();
                    }
                } else if (callback != null) {
                    callback.onInterstitialLoadFail(new AdError(ERROR_NO_UNIT_ID, "ad unit id is empty"));
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Show and close are posted at once with no ad on screen, unlike the real SDK.
     */
    public void showAd(Activity activity) {
        if (!ready) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onInterstitialShowFail(new AdError(ERROR_NOT_READY, "ad is not ready"));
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
                    listener.onInterstitialShow();
                }
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialClosed();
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
