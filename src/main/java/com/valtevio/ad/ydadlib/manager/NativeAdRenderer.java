/*
 * Inflates a native-express layout for a GMNativeAd, wires the renderer's dislike, ad and video
 * listeners into the ad, and asks the SDK to render it. The listeners are package-visible fields
 * that callers must assign before renderAd, since they are passed as they stand.
 */
package com.valtevio.ad.ydadlib.manager;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.valtevio.ad.ydadlib.R;
import com.valtevio.ad.ydadlib.poly.utils.AdLog;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdRenderer {
    FrameLayout expressContainer;
    View adView;
    Context context;

    GMDislikeCallback dislikeCallback;
    GMNativeAdListener nativeAdListener;
    GMVideoListener videoListener;

    private List<View> pendingViews = new ArrayList<>();
    private List<View> cachedViews = new ArrayList<>();

    public NativeAdRenderer(Context context) {
        this.context = context;
    }

    /**
     * The context must be an Activity when the ad has a dislike option, because of the cast; a
     * failed cast or SDK error is logged and the inflated layout is still returned.
     */
    final View renderAd(GMNativeAd ad) {
        View adLayout = LayoutInflater.from(this.context).inflate(R.layout.yun_native_ad_native_express, null);
        // expressContainer is overwritten on each call, so it refers only to the most recent
        // layout.
        this.expressContainer = adLayout.findViewById(R.id.yun_native_ad_iv_express);

        try {
            if (ad.hasDislike()){
                ad.setDislikeCallback((Activity) this.context,this.dislikeCallback);
            }

            ad.setNativeAdListener(this.nativeAdListener);
            ad.setVideoListener(this.videoListener);
            ad.render();
        } catch (Exception e) {
            AdLog.error("", e);
        }

        return adLayout;
    }
}
