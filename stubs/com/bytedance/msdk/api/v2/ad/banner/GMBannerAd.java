// Stand-in for the ad mediation SDK: a banner ad backed by a placeholder view.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd {
    private static final int NETWORK_PLATFORM_ID = 1;
    private static final int ERROR_NO_UNIT_ID = 1001;
    private static final int PLACEHOLDER_COLOR = 0xFF1E88E5;

    private final Activity activity;
    private final String adUnitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GMBannerAdListener listener;
    private View bannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * The slot is ignored and no request is made: any non-empty unit id loads a placeholder
     * TextView on the next main-looper turn, unlike the real SDK, which fetches an ad from its
     * networks.
     */
    public void loadAd(GMAdSlotBanner slot, final GMBannerAdLoadCallback callback) {
        final boolean hasUnitId = !TextUtils.isEmpty(adUnitId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (hasUnitId) {
                    bannerView = makeBannerView();
                    if (callback != null) {
                        callback.onAdLoaded();
                    }
                } else if (callback != null) {
                    callback.onAdFailedToLoad(new AdError(ERROR_NO_UNIT_ID, "ad unit id is empty"));
                }
            }
        });
    }

    public View getBannerView() {
        return bannerView;
    }

    public int getAdNetworkPlatformId() {
        return NETWORK_PLATFORM_ID;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    /**
     * A fixed "0" here; the real SDK reports the loaded ad's price.
     */
    public String getPreEcpm() {
        return "0";
    }

    private View makeBannerView() {
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(PLACEHOLDER_COLOR);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }
                });
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            // One impression per loaded banner.
            private boolean shown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) {
                    return;
                }
                shown = true;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
