// Stand-in for the ad mediation SDK: loads native ads for one unit id.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd {
    private static final int NETWORK_PLATFORM_ID = 1;
    private static final int ERROR_NO_UNIT_ID = 1001;

    private final Context context;
    private final String adUnitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /**
     * Unlike the real SDK, which fetches ads over the network, this stub makes max(1, adCount)
     * placeholder ads whenever the unit id is non-empty, so an adCount of 0 gives one ad.
     */
    public void loadAd(GMAdSlotNative slot, final GMNativeAdLoadCallback callback) {
        final boolean hasUnitId = !TextUtils.isEmpty(adUnitId);
        final int count = slot == null ? 1 : Math.max(1, slot.getAdCount());
        final float width = slot == null ? 0 : slot.getWidth();
        final float height = slot == null ? 0 : slot.getHeight();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (!hasUnitId) {
                    callback.onAdLoadedFail(new AdError(ERROR_NO_UNIT_ID, "ad unit id is empty"));
                    return;
                }
                List<GMNativeAd> ads = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    ads.add(new GMNativeAd(context, width, height));
                }
                callback.onAdLoaded(ads);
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
