// Stand-in for the ad mediation SDK: result of a full-screen video load.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import com.bytedance.msdk.api.AdError;

public interface GMFullVideoAdLoadCallback {
    void onFullVideoCached();

    void onFullVideoAdLoad();

    void onFullVideoLoadFail(AdError adError);
}
