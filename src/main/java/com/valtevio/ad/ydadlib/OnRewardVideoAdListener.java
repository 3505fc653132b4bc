/*
 * Callbacks for a rewarded video ad: load, show, click, completion, skip, close, and separate ad,
 * video and coded errors.
 */
package com.valtevio.ad.ydadlib;

public interface OnRewardVideoAdListener {
    void onError(int code, String msg);

    void onAdClose();

    void onAdFailed();

    void onRewardedVideoAdLoaded();

    void onVideoComplete();

    void onSkippedVideo();

    void onAdShow();

    void onAdVideoClick();

    void onVideoError();
}
