// Stand-in for the ad mediation SDK: init entry point and config-loaded notices.
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class GMMediationAdSdk {
    private static GMAdConfig sConfig;
    private static boolean sConfigLoaded;
    private static WeakReference<Activity> sUnityActivity;
    // Callbacks registered before the config was loaded; each is told once.
    private static final List<GMSettingConfigCallback> sPendingCallbacks = new ArrayList<>();

    private GMMediationAdSdk() {
    }

    /**
     * Unlike the real SDK, which loads its config from the network first, this stub ignores
     * context and marks the config loaded at once.
     */
    public static synchronized void initialize(Context context, GMAdConfig config) {
        sConfig = config;
        sConfigLoaded = true;
        for (GMSettingConfigCallback callback : sPendingCallbacks) {
            postConfigLoad(callback);
        }
        sPendingCallbacks.clear();
    }

    public static synchronized boolean configLoadSuccess() {
        return sConfigLoaded;
    }

    public static synchronized void registerConfigCallback(GMSettingConfigCallback callback) {
        if (callback == null) {
            return;
        }
        if (sConfigLoaded) {
            postConfigLoad(callback);
        } else {
            sPendingCallbacks.add(callback);
        }
    }

    public static synchronized void initUnityForBanner(Activity activity) {
        sUnityActivity = new WeakReference<>(activity);
    }

    private static void postConfigLoad(final GMSettingConfigCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.configLoad();
            }
        });
    }
}
