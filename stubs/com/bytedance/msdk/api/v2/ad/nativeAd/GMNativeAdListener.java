// Stand-in for the ad mediation SDK: events from a rendered native ad.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.view.View;

public interface GMNativeAdListener {
    void onAdClick();

    void onAdShow();

    void onRenderSuccess(View view, float width, float height);

    void onRenderFail(View view, String msg, int code);
}
