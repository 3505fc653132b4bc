/*
 * Callbacks for a full-screen video ad: load, show, bar click, completion, skip, close, failure
 * and errors with a code and message.
 */
package com.valtevio.ad.ydadlib;

public interface OnFullScreenVideoAdListener {
    void onError(int code, String msg);

    void onFullScreenAdClose();

    void onFullScreenAdLoaded();

    void onFullScreenAdFailed();

    void onFullScreenAdVideoComplete();

    void onFullScreenAdSkippedVideo();

    void onFullScreenAdShow();

    void onFullScreenAdVideoBarClick();
}
