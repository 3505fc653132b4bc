/*
 * Callbacks for a banner ad's load, show, click, dismissal and errors.
 */
package com.valtevio.ad.ydadlib;

public interface OnBannerAdListener {
    void onAdLoaded();

    void onAdShow();

    void onAdClicked();

    void onAdDissmiss();

    void onError(int code, String msg);
}
