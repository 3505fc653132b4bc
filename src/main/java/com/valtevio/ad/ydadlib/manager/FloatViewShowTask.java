/*
 * Runnable that, when run, hands the stored layout params to the manager's AdManager to show its
 * float view; initSDK must have created adManager first.
 */
package com.valtevio.ad.ydadlib.manager;

import android.widget.FrameLayout;

public final class FloatViewShowTask implements Runnable {
    final YunAdManager manager;
    final FrameLayout.LayoutParams params;

    public FloatViewShowTask(YunAdManager manager, FrameLayout.LayoutParams params) {
        this.manager = manager;
        this.params = params;
    }

    @Override
    public final void run() {
        manager.adManager.showFloatView(params);
    }
}
