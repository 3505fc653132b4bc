// Stand-in for the ad mediation SDK: video events from a native ad.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import com.bytedance.msdk.api.AdError;

public interface GMVideoListener {
    void onVideoStart();

    void onVideoCompleted();

    void onVideoError(AdError adError);
}
