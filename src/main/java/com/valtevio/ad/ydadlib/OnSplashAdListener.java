/*
 * Callbacks for a splash ad; load, show and click pass its View, and show and click also pass an
 * int type.
 */
package com.valtevio.ad.ydadlib;

import android.view.View;

public interface OnSplashAdListener {
    void onSplashAdLoad(View view);

    void onAdShow(View view, int type);

    void onAdClicked(View view, int type);

    void onAdSkip();

    void onAdTimeOver();

    void onTimeout();

    void onError(int code, String msg);
}
