/*
 * Static facade that the game calls for SDK startup, ads, permissions and activity lifecycle
 * events. Most methods forward straight to SDKHelper, while SDKWrapperConfig decides which
 * optional paths run. Startup has two steps: initApp runs at application creation, then initSDK
 * either opens the privacy activity on a first run or goes directly to requestPermission. The
 * privacy activity's agree button later calls requestPermission, which ends in SDKHelper.initSDK
 * or a runtime permission request. Banner calls are posted to the UI thread of the current
 * activity held by WrapperApplicationManager, and lifecycle hooks also feed QkHelper or
 * HuaweiHelper when the config enables them.
 */
package com.garlara.sdkwrapper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;

import com.garlara.sdkwrapper.huawei.HuaweiHelper;
import com.valtevio.ad.ydadlib.PolySDK;

public class SDKWrapper {

    /**
     * Called from the application's onCreate. The config singleton is fetched, with the result
     * discarded, before SDKHelper.initApp runs.
     */
    static public void initApp() {
        LogUtils.i("SDKWrapper initApp");
        SDKWrapperConfig.getInstance();
        SDKHelper.initApp();
    }

    public static void attachBaseContext(Context context) {
    }


    // 当需要弹出隐私政策，且隐私政策没有同意，会先弹出隐私政策
    public static void initSDK() {
        LogUtils.i("SDKWrapper initSDK version:" + VERSION);

        SDKWrapperConfig sdkWrapperConfig = SDKWrapperConfig.getInstance();
        // Both conditions must hold for the privacy activity to open. On that path SDK init waits
        // until its agree button calls requestPermission; otherwise requestPermission runs at
        // once.
        if (sdkWrapperConfig.isPopupPrivacy() && SDKHelper.isFirstRun()) {
            // Needs an activity registered with WrapperApplicationManager; a null current activity
            // throws here.
            Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
            activity.startActivity(new Intent(activity, WrapperPrivacyActiviry.class));
        } else {
            requestPermission();
        }
    }

    public static void setInitListener(OnInitListener onInitListener) {
        SDKHelper.setInitListener(onInitListener);
    }

    public static void reportUM() {
        SDKHelper.reportUM();
    }

    public static void login() {
        SDKHelper.login();
    }

    public static void exit() {
        SDKHelper.exit();
    }

    public static void showSplashAd() {
        LogUtils.d("showSplashAd");
        SDKHelper.showSplashAd();
    }

    public static boolean isBannerClosed() {
        return SDKHelper.isBannerClosed();
    }

    public static void showBannerAd() {
        LogUtils.d("showBannerAd");
        // runOnUiThread runs the call immediately when already on the UI thread and posts it
        // otherwise. It needs a non-null current activity, like the three banner methods below.
        final Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKHelper.showBannerAd();
            }
        });
    }

    public static void showNativeBannerAd() {
        LogUtils.d("showNativeBannerAd");
        final Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKHelper.showNativeBannerAd();
            }
        });
    }

    public static void displayBannerAd() {
        LogUtils.d("displayBannerAd");
        final Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKHelper.displayBannerAd();
            }
        });
    }

    public static void hideBannerAd() {
        LogUtils.d("hideBannerAd");
        final Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKHelper.hideBannerAd();
            }
        });
    }


    public static void loadInterstitialAd(OnInterstitialAdListener onInterstitialAdListener) {
        // This overload passes an empty string as the position id.
        SDKHelper.loadInterstitialAd("", onInterstitialAdListener);
    }


    public static void loadInterstitialAd(String positionId, OnInterstitialAdListener onInterstitialAdListener) {
        SDKHelper.loadInterstitialAd(positionId, onInterstitialAdListener);

    }
    public static void showInterstitialAd() {
        LogUtils.d("showInterstitialAd");
        SDKHelper.showInterstitialAd();
    }

    public static void showNativeAd() {
        LogUtils.d("showNativeAd");
        SDKHelper.showNativeAd();
    }

    public static void showNativeAd(String positionId, boolean play, OnNativeAdListener onNativeAdListener) {
        SDKHelper.showNativeAd(positionId, play, onNativeAdListener);
    }

    public static void showNativeAd(String posId, boolean autoClick, String tip, OnNativeAdListener onNativeAdListener) {
        SDKHelper.showNativeAd(posId, autoClick, tip, onNativeAdListener);
    }

    public static void showNativeAd(String positionId, OnNativeAdListener onNativeAdListener) {
        SDKHelper.showNativeAd(positionId, onNativeAdListener);
    }

    public static void loadNativeAd(String positionId, boolean autoClick, int x, int y, int w, int h, int left, int top, int right, int bottom, OnNativeAdListener onNativeAdListener) {
        SDKHelper.loadNativeAd(positionId, autoClick, x, y, w, h, left, top, right, bottom, onNativeAdListener);
    }

    @Deprecated
    public static void loadNativeAd(String positionId, boolean autoClick, boolean surfaceVisible, int x, int y, int w, int h, int left, int top, int right, int bottom, OnNativeAdListener onNativeAdListener) {
        SDKHelper.loadNativeAd(positionId, autoClick, surfaceVisible, x, y, w, h, left, top, right, bottom, onNativeAdListener);
    }

    public static void showNativeAd(OnNativeAdListener onNativeAdListener) {
        SDKHelper.showNativeAd(onNativeAdListener);
    }

    public static void loadNativeAd(OnNativeAdListener onNativeAdListener) {
        SDKHelper.loadNativeAd(onNativeAdListener);
    }

    public static void hideNativeAd() {
        LogUtils.d("hideNativeAd");
        SDKHelper.hideNativeAd();
    }

    public static void showInterstitialAd(String posId) {
        LogUtils.d("showInterstitialAd");
        SDKHelper.showInterstitialAd(posId);
    }

    public static boolean isRewardedVideoAdReady() {
        return SDKHelper.isRewardedVideoAdReady();
    }

    public static boolean isRewardedVideoAdReady(String postIdm) {
        return SDKHelper.isRewardedVideoAdReady(postIdm);
    }

    public static void loadFullscreenAd(String posId, OnFullScreenVideoAdListener onFullScreenVideoAdListener) {
        SDKHelper.loadFullscreenAd(posId, onFullScreenVideoAdListener);
    }

    public static void loadFullscreenAd(OnFullScreenVideoAdListener onFullScreenVideoAdListener) {
        // This overload passes an empty string as the position id.
        SDKHelper.loadFullscreenAd("", onFullScreenVideoAdListener);
    }

    public static void showFullscreenAd() {
        LogUtils.d("showFullscreenAd");
        SDKHelper.showFullscreenAd();
    }
    public static void showFullscreenAd(String posId) {
        LogUtils.d("showFullscreenAd");
        SDKHelper.showFullscreenAd(posId);
    }

    public static void showMgRewardedAd(OnRewardedVideoListener onRewardedVideoListener) {
        LogUtils.d("showMgRewardedAd");
        SDKHelper.showMgRewardedAd(onRewardedVideoListener);
    }

    public static void showRewardedAd() {
        LogUtils.d("showRewardedAd");
        SDKHelper.showRewardedAd();
    }

    public static void loadRewardedAd(String posId) {
        LogUtils.d("loadRewardedAd");
        // null is passed as the rewarded listener.
        SDKHelper.loadRewardedAd(posId, null);
    }

    public static void loadRewardedAd(String posId, OnRewardedVideoListener onRewardedVideoListener) {
        SDKHelper.loadRewardedAd(posId, onRewardedVideoListener);
    }

    public static void loadRewardedAd(OnRewardedVideoListener onRewardedVideoListener) {
        // This overload passes an empty string as the position id.
        SDKHelper.loadRewardedAd("", onRewardedVideoListener);
    }

    public static void showRewardedAd(String posId) {
        LogUtils.d("showRewardedAd id:" + posId);
        SDKHelper.showRewardedAd(posId);
    }

    public static void showRewardedAd(OnRewardedVideoListener onRewardedVideoListener) {
        LogUtils.d("showRewardedAd");
        SDKHelper.showRewardedAd(onRewardedVideoListener);
    }

    public static boolean isShowBanner() {
        SDKWrapperConfig sdkWrapperConfig = SDKWrapperConfig.getInstance();
        String bannerId = sdkWrapperConfig.getBannerId();
        // The banner id comes from the config, and PolySDK answers whether an ad may be displayed
        // for it.
        return PolySDK.instance().isDisplayAd(bannerId);
    }


    public static void showSplash() {
        SDKHelper.showSplashAd();
    }

    public static void showSplashAd(String posId) {
        SDKHelper.showSplashAd(posId);
    }

    public static int getPopBoxTime() {
        SDKWrapperConfig sdkWrapperConfig = SDKWrapperConfig.getInstance();
        return sdkWrapperConfig.getPopBoxTime();
    }

    public static void showFloatBar() {
        SDKHelper.showFloatBar();
    }

    public static void hideFloatBar() {
        SDKHelper.hideFloatBar();
    }

    public static void popupBonus(int type, int level) {
        SDKHelper.popupBonus(type, level);
    }

    /**
     * Build identifier written into the initSDK log line.
     */
    private static final String VERSION = "211018001";

    //----------------activity相关------------------

    public static void onCreate() {
        // The Quick helper receives lifecycle events only while isUseQuick is true. For create,
        // resume, pause and destroy it runs before SDKHelper, while onStart and onStop call
        // SDKHelper first.
        SDKWrapperConfig sdkConfig = SDKWrapperConfig.getInstance();
        if (sdkConfig.isUseQuick()) {
            QkHelper.onCreate();
        }
        SDKHelper.onCreate();
    }

    public static void onStart() {
        SDKHelper.onStart();
        SDKWrapperConfig sdkConfig = SDKWrapperConfig.getInstance();
        if (sdkConfig.isUseQuick()) {
            QkHelper.onStart();
        }
    }

    public static void onRestart() {
        // Restart events reach only QkHelper, and only with Quick enabled; SDKHelper is not
        // called.
        SDKWrapperConfig sdkConfig = SDKWrapperConfig.getInstance();
        if (sdkConfig.isUseQuick()) {
            QkHelper.onRestart();
        }
    }


    public static void onResume() {
        SDKWrapperConfig sdkConfig = SDKWrapperConfig.getInstance();
        if (sdkConfig.isUseQuick()) {
            QkHelper.onResume();
        }
        SDKHelper.onResume();
    }

    public static void onNewIntent(Intent intent) {
        // New intents reach only QkHelper, and only with Quick enabled.
        SDKWrapperConfig sdkConfig = SDKWrapperConfig.getInstance();
        if (sdkConfig.isUseQuick()) {
            QkHelper.onNewIntent(intent);
        }
    }

    public static void onPause() {
        SDKWrapperConfig sdkConfig = SDKWrapperConfig.getInstance();
        if (sdkConfig.isUseQuick()) {
            QkHelper.onPause();
        }
        SDKHelper.onPause();
    }

    public static void onStop() {
        SDKHelper.onStop();
        SDKWrapperConfig sdkConfig = SDKWrapperConfig.getInstance();
        if (sdkConfig.isUseQuick()) {
            QkHelper.onStop();
        }
    }

    public static void onDestroy() {
        SDKWrapperConfig sdkConfig = SDKWrapperConfig.getInstance();
        if (sdkConfig.isUseQuick()) {
            QkHelper.onDestroy();
        }
        SDKHelper.onDestroy();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the Quick and Huawei helpers, each gated by its own flag, so both can run
        // for one result. SDKHelper is not called.
        SDKWrapperConfig sdkConfig = SDKWrapperConfig.getInstance();
        if (sdkConfig.isUseQuick()) {
            QkHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (sdkConfig.isUseHuawei()) {
            HuaweiHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        return SDKHelper.onKeyDown(keyCode, event);
    }

    public static void showBannerAdInterval() {
        SDKHelper.showBannerAdInterval();
    }

    public static void requestPermission() {
        LogUtils.i("requestPermission");
        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        SDKWrapperConfig sdkConfig = SDKWrapperConfig.getInstance();
        try {
            // Migu skips the permission request entirely. Vivo skips it only when Utils reports
            // that permissions were already requested. In those cases the SDK is initialised now.
            if (sdkConfig.isUseMigu() || (Utils.isRequestedPerm(activity) && sdkConfig.isUseVivo())) {
                SDKHelper.initSDK();
            } else {
                LogUtils.i("request permission");
                // Asks for phone state, storage and both location permissions with request code 1.
                // SDKHelper.initSDK is not called on this path.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION},
                        1);
            }
        } catch (Exception e) {
            // If anything in the checks throws, non-Vivo configs still request the same
            // permissions, and Vivo configs initialise the SDK directly.
            LogUtils.e(e);
            if (sdkConfig != null && !sdkConfig.isUseVivo()) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION},
                        1);
            } else {
                SDKHelper.initSDK();
            }
        }
    }

    public static long getLastDisplayTime(String postId) {
        return SDKHelper.getLastDisplayTime(postId);
    }

    public static boolean canShowAd() {
        return SDKHelper.canShowAd();
    }

    /**
     * Each listener below extends the matching ad library interface, so a wrapper listener is also
     * a library listener.
     */
    public interface OnInitListener extends com.valtevio.ad.ydadlib.OnInitListener {
        void onSuccess();
        void onFailure();
    }

    public interface OnFullScreenVideoAdListener extends com.valtevio.ad.ydadlib.OnFullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenAdClose();

        void onFullScreenAdLoaded();

        void onFullScreenAdFailed();

        void onFullScreenAdVideoComplete();

        void onFullScreenAdSkippedVideo();

        void onFullScreenAdShow();


        void onFullScreenAdVideoBarClick();
    }

    public interface OnNativeAdListener extends com.valtevio.ad.ydadlib.OnNativeAdListener {
        void onAdLoaded();
        void onAdFailed(String posId, int code);
        void onAdDissmiss();
        void onError(int code, String msg);
        void onAdShow();
        void onAdClicked();
    }

    /**
     * Unlike the other listeners, this one extends no library type.
     */
    public interface OnNativeAdLoadListener {
        void onLoaded();
        void onLoadFailed();
    }

    public interface OnRewardedVideoListener extends com.valtevio.ad.ydadlib.OnRewardVideoAdListener {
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

    public interface OnInterstitialAdListener extends com.valtevio.ad.ydadlib.OnInteractionAdListener {
        void onAdLoaded();
        void onAdFailed(String posId, int code);
        void onAdDissmiss();
        void onError(int code, String msg);
        void onAdShow();
        void onAdClicked();
    }

}
