/*
 * Wraps AdManagerCache.attach in a Runnable so it can be posted with the activity; running it
 * binds the cache's renderer to that activity.
 */
package com.valtevio.ad.ydadlib.manager;

import android.app.Activity;

/**
 * Runs on the UI thread, so the native ad renderer is made for the activity there.
 */
public final class ManagerUiTask implements Runnable {
    final AdManagerCache cacheManager;
    final Activity activity;

    public ManagerUiTask(AdManagerCache cacheManager, Activity activity) {
        this.cacheManager = cacheManager;
        this.activity = activity;
    }

    @Override
    public final void run() {
        cacheManager.attach(activity);
    }
}
