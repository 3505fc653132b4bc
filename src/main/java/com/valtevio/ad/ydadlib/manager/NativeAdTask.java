/*
 * Carries the arguments of one native ad load as final fields. When run, it passes them unchanged
 * to AdManagerCache.loadNativeAd, which parks the result for later requests.
 */
package com.valtevio.ad.ydadlib.manager;

import android.app.Activity;
import android.widget.FrameLayout;

import com.valtevio.ad.ydadlib.OnNativeAdListener;

public final class NativeAdTask implements Runnable {
    final AdManagerCache cacheManager;
    final Activity activity;
    final String positionId;
    final FrameLayout.LayoutParams layoutParams;
    final boolean isExpress;
    final boolean autoClick;
    final OnNativeAdListener listener;

    public NativeAdTask(AdManagerCache cacheManager, Activity activity, String positionId, FrameLayout.LayoutParams layoutParams, boolean isExpress, boolean autoClick, OnNativeAdListener listener) {
        this.cacheManager = cacheManager;
        this.activity = activity;
        this.positionId = positionId;
        this.layoutParams = layoutParams;
        this.isExpress = isExpress;
        this.autoClick = autoClick;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // isExpress and autoClick reach only loadNativeAd's log line; the load itself ignores
        // them.
        cacheManager.loadNativeAd(activity, positionId, layoutParams, isExpress, autoClick, listener);
    }
}
