/*
 * Callbacks AdManagerCache sends for a native ad; onAdFailed carries the position id and the
 * vendor's error code.
 */
package com.valtevio.ad.ydadlib;

public interface OnNativeAdListener {
    void onAdLoaded();

    void onAdFailed(String posId, int code);

    void onAdDissmiss();

    void onError(int code, String msg);

    void onAdShow();

    void onAdClicked();
}
