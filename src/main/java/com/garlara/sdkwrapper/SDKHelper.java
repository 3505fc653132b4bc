/*
 * Turns the wrapper's static ad calls into YunAdManager and PolySDK calls on the activity that
 * WrapperApplicationManager reports as current. Empty position ids are filled from
 * SDKWrapperConfig through idOr. initSDK must run first, with the init listener already stored,
 * before any ad call. The banner's layout and its shown/closed state live in static fields shared
 * by all banner methods. The two inner listener classes chain a load to a show. Float bar, bonus
 * popups, rewarded shows and native hides are posted with runOnUiThread.
 */
package com.garlara.sdkwrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.valtevio.ad.ydadlib.OnBannerAdListener;
import com.valtevio.ad.ydadlib.PolySDK;
import com.valtevio.ad.ydadlib.manager.AdManagerCache;
import com.valtevio.ad.ydadlib.manager.FloatViewHideTask;
import com.valtevio.ad.ydadlib.manager.FloatViewShowTask;
import com.valtevio.ad.ydadlib.manager.RewardShowTask;
import com.valtevio.ad.ydadlib.manager.ShowAdTask;
import com.valtevio.ad.ydadlib.manager.YunAdManager;
import com.valtevio.ad.ydadlib.network.AdPosition;

/**
 * The core of the wrapper: turns SDKWrapper's calls into YunAdManager calls on the current
 * activity. A position id passed as "" means the one of SDKWrapperConfig.
 */
public class SDKHelper {
    /**
     * Key in the player prefs file; when it is absent, isFirstRun reports true.
     */
    private static final String SP_IS_FIRST_RUN_APP = "SP_IS_FIRST_RUN_APP";
    /**
     * Passed unchanged to every showBanner call.
     */
    private static final int BANNER_REFRESH_TIME = 30;
    /**
     * Read by initSDK at the moment it starts the SDK, so a listener set after initSDK does not
     * receive that init result.
     */
    private static SDKWrapper.OnInitListener initListener;
    /**
     * One layout per activity; showBannerAd replaces it only when the current activity changes.
     */
    private static FrameLayout bannerLayout;
    /**
     * Follows the banner ad's own show and dismiss callbacks. hideBannerAd and displayBannerAd
     * change only visibility and leave this flag alone.
     */
    private static boolean bannerClosed = true;

    private static Activity currentActivity() {
        // The load and show methods use this value without a null check, so they need a current
        // activity to exist.
        return WrapperApplicationManager.getInstance().getCurrentActivity();
    }

    private static SDKWrapperConfig config() {
        return SDKWrapperConfig.getInstance();
    }

    private static String idOr(String positionId, String configId) {
        // TextUtils.isEmpty is true for null and "", so idOr(null, "b1") and idOr("", "b1") both
        // give "b1", while idOr("b2", "b1") gives "b2".
        return TextUtils.isEmpty(positionId) ? configId : positionId;
    }

    private static SharedPreferences playerPrefs() {
        Context context = WrapperApplicationManager.getInstance().getApplication();
        // Uses the application context, so first-run checks work before any activity exists. Both
        // first-run methods use the same file name: the package name plus ".v2.playerprefs".
        return context.getSharedPreferences(context.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
    }

    public static void initApp() {
        LogUtils.i("SDKHelper initApp");
        // Needs no activity, unlike initSDK.
        YunAdManager.initCacheManager();
    }

    /**
     * The game's init listener, told when the ad library is ready or failed to start.
     */
    public static void setInitListener(SDKWrapper.OnInitListener listener) {
        initListener = listener;
    }

    public static boolean isFirstRun() {
        return playerPrefs().getBoolean(SP_IS_FIRST_RUN_APP, true);
    }

    public static void saveFirstRun(boolean firstRun) {
        // apply() writes to disk in the background, but a later isFirstRun in the same process
        // already sees the new value.
        playerPrefs().edit().putBoolean(SP_IS_FIRST_RUN_APP, firstRun).apply();
    }

    public static void openUrl(Activity activity, String url) {
        // If no installed app handles the URL, startActivity throws ActivityNotFoundException to
        // the caller.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void initSDK() {
        LogUtils.i("SDKHelper initSDK");
        // Banner and interstitial sizes come from the current activity's screen width in dp and
        // are set before the manager is prepared and started.
        Activity activity = currentActivity();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float widthDp = metrics.widthPixels / metrics.density;
        // Banner height keeps a 640:100 ratio to the width. A 1080 px wide screen at density 3.0
        // is 360 dp, which gives a 360 x 56.25 dp banner and a 240 dp interstitial, two thirds of
        // the width.
        PolySDK.instance().setBannerParams(new PolySDK.BannerParams(widthDp, widthDp * 100 / 640));
        PolySDK.instance().setIntersitialParm(new PolySDK.IntersitialAdParams(widthDp * 2 / 3));
        // prepareManager gets the same activity before getInstance().initSDK runs; the app id
        // comes from wrapper.json, and the listener passed is whatever setInitListener stored
        // last.
        YunAdManager.prepareManager(activity);
        YunAdManager.getInstance().initSDK(activity, config().getAppId(), true, initListener);
    }

    public static void login() {
        LogUtils.i("SDKHelper login: no channel login in this build");
    }

    public static void reportUM() {
        LogUtils.i("SDKHelper reportUM: no analytics SDK in this build");
    }

    public static void exit() {
        LogUtils.i("SDKHelper exit");
        Activity activity = currentActivity();
        if (activity != null) {
            activity.finish();
        }
        // System.exit does not return, so the process ends right after the activity is asked to
        // finish.
        System.exit(0);
    }

    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled: it exits the app. Every other key returns false so the
        // caller can fall back to its own handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return false;
    }

    //----------------banner------------------

    public static boolean isBannerClosed() {
        return bannerClosed;
    }

    /**
     * Makes the banner layout at the bottom of the current activity once, then asks for a banner.
     */
    public static void showBannerAd() {
        // Banner ids always come from the config; this call takes no position id.
        Activity activity = currentActivity();
        // A new layout is made on the first call and whenever the current activity differs from
        // the one the old layout belongs to; the old layout stays in its old activity.
        if (bannerLayout == null || bannerLayout.getContext() != activity) {
            bannerLayout = new FrameLayout(activity);
            // addContentView puts the layout over the existing content, pinned to the bottom with
            // full width.
            activity.addContentView(bannerLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        // Needed because hideBannerAd may have set GONE on the reused layout.
        bannerLayout.setVisibility(View.VISIBLE);
        YunAdManager manager = YunAdManager.getInstance();
        // The shared listener is set again on every call, so bannerClosed follows whichever banner
        // the manager shows.
        manager.bannerListener = bannerListener;
        manager.showBanner(activity, bannerLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL), config().getBannerId(), BANNER_REFRESH_TIME);
    }

    public static void showBannerAdInterval() {
        showBannerAd();
    }

    public static void displayBannerAd() {
        // Does nothing before the first showBannerAd, and requests no new ad.
        if (bannerLayout != null) {
            bannerLayout.setVisibility(View.VISIBLE);
        }
    }

    public static void hideBannerAd() {
        if (bannerLayout != null) {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the config's native ad at the bottom, where the banner goes, once it has loaded.
     */
    public static void showNativeBannerAd() {
        // The activity and id are taken now and held by NativeShowOnLoad, so the show goes to this
        // activity even if the current one changes during the load.
        final Activity activity = currentActivity();
        final String positionId = config().getNativeAdId();
        // The banner is hidden first so that it and the native ad do not share the bottom edge.
        hideBannerAd();
        YunAdManager.loadNativeAd(activity, positionId, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM), true, false, new NativeShowOnLoad(activity, positionId));
    }

    /**
     * The one banner listener; its show and dismiss callbacks are the only places bannerClosed
     * changes.
     */
    private static final OnBannerAdListener bannerListener = new OnBannerAdListener() {
        @Override
        public void onAdLoaded() {
            LogUtils.i("banner onAdLoaded");
        }

        @Override
        public void onAdShow() {
            LogUtils.i("banner onAdShow");
            bannerClosed = false;
        }

        @Override
        public void onAdClicked() {
            LogUtils.i("banner onAdClicked");
        }

        @Override
        public void onAdDissmiss() {
            LogUtils.i("banner onAdDissmiss");
            bannerClosed = true;
        }

        @Override
        public void onError(int code, String msg) {
            LogUtils.i("banner onError " + code + " " + msg);
        }
    };

    //----------------interstitial------------------

    public static void loadInterstitialAd(String positionId, SDKWrapper.OnInterstitialAdListener listener) {
        // showInterstitialAd later looks the listener up in interstitialHolders under the resolved
        // id, so a load and a show must resolve to the same id to share callbacks.
        YunAdManager.getInstance().loadInterstitialAd(currentActivity(), idOr(positionId, config().getInterstitialId()), listener);
    }

    public static void showInterstitialAd() {
        showInterstitialAd("");
    }

    public static void showInterstitialAd(String positionId) {
        String id = idOr(positionId, config().getInterstitialId());
        YunAdManager manager = YunAdManager.getInstance();
        YunAdManager.InterstitialHolder holder = manager.interstitialHolders.get(id);
        // With no holder for the id the show gets a null listener, so no game callback is attached
        // to that show.
        manager.showInterstitial(currentActivity(), id, holder != null ? holder.listener : null);
    }

    //----------------full screen video------------------

    public static void loadFullscreenAd(String positionId, SDKWrapper.OnFullScreenVideoAdListener listener) {
        // Follows the interstitial pattern, keyed in fullVideoHolders by the resolved full-screen
        // id.
        YunAdManager.getInstance().loadFullscreenVideo(currentActivity(), idOr(positionId, config().getFullscreenId()), listener);
    }

    public static void showFullscreenAd() {
        showFullscreenAd("");
    }

    public static void showFullscreenAd(String positionId) {
        String id = idOr(positionId, config().getFullscreenId());
        YunAdManager manager = YunAdManager.getInstance();
        YunAdManager.FullVideoHolder holder = manager.fullVideoHolders.get(id);
        manager.showFullVideo(currentActivity(), id, holder != null ? holder.listener : null);
    }

    //----------------rewarded video------------------

    public static void loadRewardedAd(String positionId, SDKWrapper.OnRewardedVideoListener listener) {
        YunAdManager.getInstance().loadRewardVideo(currentActivity(), idOr(positionId, config().getRewardedId()), listener);
    }

    public static boolean isRewardedVideoAdReady() {
        return isRewardedVideoAdReady("");
    }

    public static boolean isRewardedVideoAdReady(String positionId) {
        // Asks the manager about the resolved id; showRewardedAd("") checks the same config id.
        return YunAdManager.getInstance().isRewardedVideoAdReady(idOr(positionId, config().getRewardedId()));
    }

    public static void showRewardedAd() {
        showRewardedAd("");
    }

    public static void showRewardedAd(String positionId) {
        Activity activity = currentActivity();
        // Posted to the UI thread, so this may be called from any thread; the task gets the
        // resolved id and the activity.
        activity.runOnUiThread(new RewardShowTask(YunAdManager.getInstance(), idOr(positionId, config().getRewardedId()), activity));
    }

    /**
     * Loads the config's rewarded ad with the game's listener and shows it once loaded.
     */
    public static void showRewardedAd(SDKWrapper.OnRewardedVideoListener listener) {
        // Always the config's rewarded id; the listener is wrapped so the first successful load
        // also shows the ad.
        String positionId = config().getRewardedId();
        YunAdManager.getInstance().loadRewardVideo(currentActivity(), positionId, new RewardShowOnLoad(positionId, listener));
    }

    public static void showMgRewardedAd(SDKWrapper.OnRewardedVideoListener listener) {
        showRewardedAd(listener);
    }

    //----------------native------------------

    public static void loadNativeAd(String positionId, boolean autoClick, int x, int y, int w, int h, int left, int top, int right, int bottom, SDKWrapper.OnNativeAdListener listener) {
        // Sizes are in pixels; 0 leaves the view its own size. x and y move it from the centre.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w > 0 ? w : FrameLayout.LayoutParams.WRAP_CONTENT,
                h > 0 ? h : FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Example: x=10, y=-20, left=5, top=30, right=0, bottom=0 gives margins of 15, 10, 0, 0 on
        // a view centred in the activity; w=0 and h=0 leave it WRAP_CONTENT in both directions.
        params.setMargins(left + x, top + y, right, bottom);
        YunAdManager.loadNativeAd(currentActivity(), idOr(positionId, config().getNativeAdId()), params, true, autoClick, listener);
    }

    public static void loadNativeAd(String positionId, boolean autoClick, boolean surfaceVisible, int x, int y, int w, int h, int left, int top, int right, int bottom, SDKWrapper.OnNativeAdListener listener) {
        loadNativeAd(positionId, autoClick, x, y, w, h, left, top, right, bottom, listener);
    }

    public static void loadNativeAd(SDKWrapper.OnNativeAdListener listener) {
        // All zeros: the config's native id, centred, at its own size, with no margins and no
        // auto-click.
        loadNativeAd("", false, 0, 0, 0, 0, 0, 0, 0, 0, listener);
    }

    public static void showNativeAd() {
        showNativeAd("", null);
    }

    public static void showNativeAd(SDKWrapper.OnNativeAdListener listener) {
        showNativeAd("", listener);
    }

    public static void showNativeAd(String positionId, boolean play, SDKWrapper.OnNativeAdListener listener) {
        showNativeAd(positionId, listener);
    }

    public static void showNativeAd(String positionId, boolean autoClick, String tip, SDKWrapper.OnNativeAdListener listener) {
        // tip only appears in the debug log; the show itself uses the id and listener.
        LogUtils.d("showNativeAd " + positionId + " tip:" + tip);
        showNativeAd(positionId, listener);
    }

    public static void showNativeAd(String positionId, SDKWrapper.OnNativeAdListener listener) {
        // Asks the manager for a native ad under the resolved id; the listener goes with the
        // request and may be null.
        YunAdManager.getInstance().requestNativeAd(currentActivity(), idOr(positionId, config().getNativeAdId()), true, listener);
    }

    /**
     * May be called from any thread; the view is removed on the UI thread.
     */
    public static void hideNativeAd() {
        currentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManagerCache.getInstance().hideNativeAd();
            }
        });
    }

    //----------------splash, float bar, bonus------------------

    public static void showSplashAd() {
        showSplashAd("");
    }

    public static void showSplashAd(String positionId) {
        // The splash opens as its own activity started from the current one.
        YunAdManager.getInstance().showSplash(currentActivity(), idOr(positionId, config().getSplashId()));
    }

    public static void showFloatBar() {
        // Gravity.END puts the float bar at the trailing edge (the right in left-to-right
        // layouts), centred vertically.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        currentActivity().runOnUiThread(new FloatViewShowTask(YunAdManager.getInstance(), params));
    }

    public static void hideFloatBar() {
        currentActivity().runOnUiThread(new FloatViewHideTask(YunAdManager.getInstance()));
    }

    public static void popupBonus(int type, int level) {
        // Bonus popups always use the config's interstitial id; type and level go to the task
        // unchanged.
        currentActivity().runOnUiThread(new ShowAdTask(YunAdManager.getInstance(), type, config().getInterstitialId(), level));
    }

    //----------------queries------------------

    public static long getLastDisplayTime(String positionId) {
        YunAdManager manager = YunAdManager.getInstance();
        // Gives 0 both before yunData exists and for an id it does not know, so callers cannot
        // tell "never shown" from "unknown".
        AdPosition position = manager.yunData == null ? null : manager.yunData.getAdPostionById(positionId);
        return position == null ? 0L : position.getLastDisplayTime();
    }

    public static boolean canShowAd() {
        // Needs the SDK to report ready and the config to allow ads; noAds true blocks ads even
        // after init.
        return YunAdManager.getInstance().sdkReady && !config().isNoAds();
    }

    //----------------activity------------------

    public static void onCreate() {
        // The activity hooks only log; no banner or ad state changes here.
        LogUtils.i("SDKHelper onCreate");
    }

    public static void onStart() {
        LogUtils.i("SDKHelper onStart");
    }

    public static void onResume() {
        LogUtils.i("SDKHelper onResume");
    }

    public static void onPause() {
        LogUtils.i("SDKHelper onPause");
    }

    public static void onStop() {
        LogUtils.i("SDKHelper onStop");
    }

    public static void onDestroy() {
        LogUtils.i("SDKHelper onDestroy");
    }

    /**
     * Passes every callback on to the game's listener and shows the ad as soon as it has loaded.
     */
    static final class RewardShowOnLoad implements SDKWrapper.OnRewardedVideoListener {
        /**
         * Fixed per load; the show asked for on load uses this id.
         */
        final String positionId;
        final SDKWrapper.OnRewardedVideoListener listener;
        // The close of the shown ad reloads with this listener; only the first load shows.
        private boolean shown;

        RewardShowOnLoad(String positionId, SDKWrapper.OnRewardedVideoListener listener) {
            this.positionId = positionId;
            this.listener = listener;
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            // The game hears of the load before the show is asked for. On later loads, such as a
            // reload after close, only the game is told.
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
            if (!shown) {
                shown = true;
                showRewardedAd(positionId);
            }
        }

        @Override
        public void onError(int code, String msg) {
            // Every callback checks for null, so showRewardedAd(null) still loads and shows, just
            // without game callbacks.
            if (listener != null) {
                listener.onError(code, msg);
            }
        }

        @Override
        public void onAdClose() {
            if (listener != null) {
                listener.onAdClose();
            }
        }

        @Override
        public void onAdFailed() {
            if (listener != null) {
                listener.onAdFailed();
            }
        }

        @Override
        public void onVideoComplete() {
            if (listener != null) {
                listener.onVideoComplete();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onAdShow() {
            if (listener != null) {
                listener.onAdShow();
            }
        }

        @Override
        public void onAdVideoClick() {
            if (listener != null) {
                listener.onAdVideoClick();
            }
        }

        @Override
        public void onVideoError() {
            if (listener != null) {
                listener.onVideoError();
            }
        }
    }

    /**
     * Shows the native ad of the position once it has loaded.
     */
    static final class NativeShowOnLoad implements SDKWrapper.OnNativeAdListener {
        /**
         * Activity and id captured in showNativeBannerAd, used for the show once the load reports
         * success.
         */
        final Activity activity;
        final String positionId;

        NativeShowOnLoad(Activity activity, String positionId) {
            this.activity = activity;
            this.positionId = positionId;
        }

        @Override
        public void onAdLoaded() {
            // Passes itself as the listener of the show, so show, click and dismiss events are
            // logged by this same object.
            YunAdManager.getInstance().requestNativeAd(activity, positionId, true, this);
        }

        @Override
        public void onAdFailed(String posId, int code) {
            // Failures and errors are only logged; nothing is retried and the banner stays hidden.
            LogUtils.i("native banner onAdFailed " + posId + " " + code);
        }

        @Override
        public void onAdDissmiss() {
            LogUtils.i("native banner onAdDissmiss");
        }

        @Override
        public void onError(int code, String msg) {
            LogUtils.i("native banner onError " + code + " " + msg);
        }

        @Override
        public void onAdShow() {
            LogUtils.i("native banner onAdShow");
        }

        @Override
        public void onAdClicked() {
            LogUtils.i("native banner onAdClicked");
        }
    }
}
