/*
 * Runnable that, when run, tells the manager's AdManager to hide its float view; adManager is
 * created by initSDK.
 */
package com.valtevio.ad.ydadlib.manager;

public final class FloatViewHideTask implements Runnable {
    final YunAdManager manager;

    public FloatViewHideTask(YunAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.adManager.hideFloatView();
    }
}
