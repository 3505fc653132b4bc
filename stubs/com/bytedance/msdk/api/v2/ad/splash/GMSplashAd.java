// Stand-in for the ad mediation SDK: a splash ad shown as a placeholder view.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    private static final int NETWORK_PLATFORM_ID = 1;
    private static final int ERROR_NO_UNIT_ID = 1001;
    private static final int ERROR_NOT_READY = 1002;
    private static final int PLACEHOLDER_COLOR = 0xFFF4511E;

    private final Activity activity;
    private final String adUnitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GMSplashAdListener listener;
    private View splashView;
    private volatile boolean ready;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /**
     * The slot and network request info are ignored, and unlike the real SDK, which fetches an ad
     * and can time out, this stub never calls onAdLoadTimeout.
     */
    public void loadAd(GMAdSlotSplash slot, PangleNetworkRequestInfo networkRequestInfo,
                       final GMSplashAdLoadCallback callback) {
        final boolean hasUnitId = !TextUtils.isEmpty(adUnitId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (hasUnitId) {
                    ready = true;
                    if (callback != null) {
                        callback.onSplashAdLoadSuccess();
                    }
                } else if (callback != null) {
                    callback.onSplashAdLoadFail(new AdError(ERROR_NO_UNIT_ID, "ad unit id is empty"));
                }
            }
        });
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * A placeholder view is added and dismissal is posted right after showing, with no countdown
     * or skip, unlike the real splash.
     */
    public void showAd(ViewGroup container) {
        if (!ready || container == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdShowFail(new AdError(ERROR_NOT_READY, "ad is not ready"));
                    }
                }
            });
            return;
        }
        ready = false;
        TextView view = new TextView(container.getContext());
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(PLACEHOLDER_COLOR);
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        splashView = view;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        if (splashView != null) {
            ViewParent parent = splashView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(splashView);
            }
            splashView = null;
        }
        ready = false;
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
