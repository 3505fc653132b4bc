/*
 * Singleton that links the app's ad calls to the bytedance mediation SDK (GMMediationAdSdk).
 * initSDK stores the context, can resolve an OAID first, and then calls requestConfig2. That
 * method sends device and app fields to ConfigRequester. On success it keeps the AdConfig in
 * yunData, initialises the mediation SDK, and maps each position id to its vendor unit id in
 * AdUnitIdHelper on a background thread before reporting success on the main thread. The show and
 * load methods check yunData.isDisplayAd and sdkReady, then build mediation ads on the UI thread.
 * If the mediation config is not loaded yet, they register a config callback that repeats the same
 * call. Per-position holders keep the latest ad and listener. The ready flags are shared by all
 * positions.
 */
package com.valtevio.ad.ydadlib.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IGetter;
import com.uuch.adlibrary.AdManager;
import com.valtevio.ad.ydadlib.OnBannerAdListener;
import com.valtevio.ad.ydadlib.OnFullScreenVideoAdListener;
import com.valtevio.ad.ydadlib.OnInitListener;
import com.valtevio.ad.ydadlib.OnInteractionAdListener;
import com.valtevio.ad.ydadlib.OnNativeAdListener;
import com.valtevio.ad.ydadlib.OnRewardVideoAdListener;
import com.valtevio.ad.ydadlib.OnSplashAdListener;
import com.valtevio.ad.ydadlib.PolySDK;
import com.valtevio.ad.ydadlib.YunSplashActivity;
import com.valtevio.ad.ydadlib.network.AdConfig;
import com.valtevio.ad.ydadlib.network.AdPosition;
import com.valtevio.ad.ydadlib.network.ConfigCallback;
import com.valtevio.ad.ydadlib.network.ConfigRequester;
import com.valtevio.ad.ydadlib.network.ConfigResponse;
import com.valtevio.ad.ydadlib.poly.utils.AdLog;
import com.valtevio.ad.ydadlib.poly.utils.AdUnitIdHelper;
import com.valtevio.ad.ydadlib.poly.utils.AppInfo;
import com.valtevio.ad.ydadlib.poly.utils.DebugFlags;
import com.valtevio.ad.ydadlib.poly.utils.DeviceIdHelper;
import com.valtevio.ad.ydadlib.poly.utils.IdsHelper.IdsCallback;
import com.valtevio.ad.ydadlib.poly.utils.PositionMap;
import com.valtevio.ad.ydadlib.poly.utils.PrivacyConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class YunAdManager {
    /**
     * Created eagerly when the class loads. The private constructor keeps getInstance as the only
     * way to reach it.
     */
    private static YunAdManager instance = new YunAdManager();
    /**
     * The three holder maps are keyed by position id and filled lazily by the load methods. A
     * holder is reused across loads, so its ad and listener always reflect the most recent load
     * call for that position.
     */
    public Map<String, RewardHolder> rewardHolders = new HashMap<>();
    public Map<String, FullVideoHolder> fullVideoHolders = new HashMap<>();
    public Map<String, InterstitialHolder> interstitialHolders = new HashMap<>();
    Context appContext;
    /**
     * Taken from the config response, and replaced by System.currentTimeMillis() when debugMode is
     * set. ShowAdTask reads it for the expiry check.
     */
    long serverTime;
    /**
     * Null until the first config response. Most entry points treat null as "not initialised" and
     * report an error or a dismissal instead of loading.
     */
    public AdConfig yunData;
    /**
     * Created in initSDK. FloatViewShowTask, FloatViewHideTask and ShowAdTask call through it, so
     * those tasks need initSDK first.
     */
    AdManager adManager;
    /**
     * Holds the banner views currently added to the host layout. It is cleared on click, on load
     * failure and before each new banner view is added, so at most one loaded banner stays in
     * place.
     */
    List<View> bannerViews = new ArrayList<>();
    public GMBannerAd bannerAd;
    public boolean debugMode;
    /**
     * Set when requestConfig2 starts and cleared on every response path. A second init call made
     * while a request is in flight is dropped, not queued.
     */
    boolean configRequesting = false;
    /**
     * Becomes true only after a config response with a numeric vendor app id has led to SDK
     * initialisation. Banner, splash, full video and interstitial display all require it.
     */
    public boolean sdkReady = false;
    /**
     * Created once, by the first showBanner call that finds the mediation config missing. Later
     * calls re-register this same object, so it keeps that first call's activity, layout and
     * position.
     */
    public GMSettingConfigCallback configCallback;
    /**
     * Starts at 0, so the first showBanner call always passes the interval check.
     */
    private long lastBannerTime = 0L;
    public OnSplashAdListener splashListener;
    public OnBannerAdListener bannerListener;
    /**
     * Holds the result of the last isRewardedVideoAdReady call. It is reset to false at the start
     * of each call.
     */
    private boolean rewardReady = false;
    /**
     * Position ids with a reward load in flight. An id is added before the load starts and removed
     * when the load callback reports success or failure. This stops isRewardedVideoAdReady from
     * starting a second load for the same position.
     */
    List<String> rewardLoadingIds = new ArrayList<>();
    /**
     * These ready flags are shared by all positions. A load or show on one position changes the
     * readiness seen for every other position of the same kind.
     */
    boolean interstitialReady = false;
    boolean rewardVideoReady = false;
    boolean fullVideoReady = false;
    public boolean permissionRequested;
    /**
     * Set only by the first initSDK call. isRewardedVideoAdReady uses it to find an activity for a
     * background reload.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Main-looper handler created in initSDK. The close listeners use it to schedule reloads 500
     * ms after an ad is dismissed.
     */
    Handler mainHandler;
    /**
     * Saves the oaid it receives, then requests config with the same position id and init
     * listener, like the DeviceID path in initWithOaid.
     */
    private IdsCallback idsCallback = new IdsCallback() {
        @Override
        public final void onIdsAvailable(String positionId, OnInitListener init, String oaid) {
            AdLog.logInfo("OnIdsAvalid+" + oaid);
            AppInfo.saveOaid(appContext, oaid);
            requestConfig2(appContext, positionId, init);
        }
    };
    /**
     * Cached thread pool that runs the position-to-unit-id mapping after a config response, off
     * the thread that delivers the response.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private YunAdManager() {
    }

    public static YunAdManager getInstance() {
        return instance;
    }

    /**
     * Posts a ManagerUiTask built from the AdManagerCache singleton to the activity's UI thread.
     */
    public static void prepareManager(final Activity activity) {
        final AdManagerCache cacheManager = AdManagerCache.getInstance();
        activity.runOnUiThread(new ManagerUiTask(cacheManager, activity));
    }

    /**
     * Everything runs on the UI thread because views are added to and removed from the layout.
     * Each call creates a new GMBannerAd and overwrites the bannerAd field, so later callbacks
     * that read bannerAd see the most recent banner.
     */
    private void loadBannerWithSize(final Activity activity, final FrameLayout layout, final FrameLayout.LayoutParams params, final String positionId, float width, float height, final int refreshTime) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // Code 2 here matches the banner case in the position-mapping switch of
                // requestConfig2, so this lookup depends on that mapping having run.
                String unitId = AdUnitIdHelper.getInstance().getAdUnitId(2, positionId);
                AdLog.log("banner code id:" + unitId);
                bannerAd = new GMBannerAd(activity, unitId);
                bannerAd.setAdBannerListener(new GMBannerAdListener() {
                    @Override
                    public void onAdClicked() {
                        AdLog.log("onAdClicked");
                        if (bannerListener != null) {
                            bannerListener.onAdClicked();
                        }
                        // A click removes every tracked banner view from the host layout and
                        // empties the list.
                        if (bannerViews != null && bannerViews.size() > 0) {
                            for (int i = 0; i < bannerViews.size(); i++) {
                                View view = bannerViews.get(i);
                                if (view != null) {
                                    layout.removeView(view);
                                }
                            }
                            bannerViews.clear();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        AdLog.log("onAdShow");
                        if (bannerListener != null) {
                            bannerListener.onAdShow();
                        }
                        // Both the show count and the display time are updated, so this banner is
                        // included in AdConfig's per-position bookkeeping used by isDisplayAd.
                        yunData.updateCurrentShowCount(positionId);
                        yunData.updateLastDisplayTime(positionId);
                    }

                    @Override
                    public void onAdShowFail(AdError adError) {
                        AdLog.log("onAdShowFail");
                        if (bannerListener != null) {
                            bannerListener.onError(adError.code, adError.message);
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        AdLog.log("onAdLeftApplication");
                    }

                    @Override
                    public void onAdOpened() {
                        AdLog.log("onAdOpened");
                    }

                    @Override
                    public void onAdClosed() {
                        AdLog.log("onAdClosed");
                        if (bannerListener != null) {
                            bannerListener.onAdDissmiss();
                        }
                    }
                });
                // The close button is always allowed. Refresh time comes from the caller.
                GMAdSlotBanner.Builder slotBuilder = new GMAdSlotBanner.Builder().setAllowShowCloseBtn(true).setRefreshTime(refreshTime).setBannerSize(6);
                AdLog.log("width:" + params.width + " height:" + params.height);
                // Size is sent only when both dimensions are positive, so MATCH_PARENT or
                // WRAP_CONTENT params leave sizing to the SDK. Pixels are converted by dividing by
                // density: for example, 720 by 200 px at density 2.0 becomes 360 by 100.
                if (params.width > 0 && params.height > 0) {
                    float density = activity.getResources().getDisplayMetrics().density;
                    slotBuilder.setImageAdSize((int) (params.width / density), (int) (params.height / density));
                }
                final GMAdSlotBanner slot = slotBuilder.build();
                bannerAd.loadAd(slot, new GMBannerAdLoadCallback() {
                    @Override
                    public void onAdLoaded() {
                        AdLog.log("onAdLoaded: adNetworkPlatformId: " + bannerAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + bannerAd.getAdNetworkRitId() + "   preEcpm: " + bannerAd.getPreEcpm());
                        // Old views are removed before the new one is added, so a refreshed load
                        // replaces the banner instead of stacking another one.
                        if (bannerViews != null && bannerViews.size() > 0) {
                            for (int i = 0; i < bannerViews.size(); i++) {
                                View view = bannerViews.get(i);
                                if (view != null) {
                                    layout.removeView(view);
                                }
                            }
                            bannerViews.clear();
                        }
                        // Both bannerAd and its view are null-checked before the view is tracked
                        // and added with the caller's params.
                        if (bannerAd != null) {
                            View bannerView = bannerAd.getBannerView();
                            if (bannerView != null) {
                                bannerViews.add(bannerView);
                                bannerView.setLayoutParams(params);
                                layout.addView(bannerView, params);
                            }
                        }
                        if (bannerListener != null) {
                            bannerListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(AdError adError) {
                        AdLog.log("onAdFailedToLoad " + adError.toString());
                        if (bannerListener != null) {
                            bannerListener.onError(adError.code, adError.message);
                        }
                        // A failed load also clears any banner already shown in this layout.
                        if (bannerViews != null && bannerViews.size() > 0) {
                            for (int i = 0; i < bannerViews.size(); i++) {
                                View view = bannerViews.get(i);
                                if (view != null) {
                                    layout.removeView(view);
                                }
                            }
                            bannerViews.clear();
                        }
                    }
                });
            }
        });
    }

    /**
     * The position is rejected with code -2 when config is missing or AdConfig refuses display.
     * Otherwise NativeAdTask does the work on the UI thread with the AdManagerCache singleton.
     */
    public static void loadNativeAd(final Activity activity, final String advert_id, final FrameLayout.LayoutParams layoutParams, final boolean isExpress, final boolean autoClick, final OnNativeAdListener onNativeAdListener) {
        final AdManagerCache cacheManager = AdManagerCache.getInstance();
        AdLog.log("loadNativeAd");
        if (!YunAdManager.getInstance().isAdDisplayable(advert_id)) {
            if (null != onNativeAdListener) {
                onNativeAdListener.onError(-2, "position closed");
            }
            return;
        }
        activity.runOnUiThread(new NativeAdTask(cacheManager, activity, advert_id, layoutParams, isExpress, autoClick, onNativeAdListener));
    }

    /**
     * AppInfo.initOaid runs first. On API 29 and above, if the stored oaid is still empty and the
     * device supports OAID, the request waits for the asynchronous DeviceID callback. Both its
     * success and error paths continue to requestConfig2, so init goes ahead even without an oaid.
     * In every other case the config is requested at once.
     */
    private void initWithOaid(final Context context, final String advert_id, final OnInitListener init) {
        AppInfo.initOaid(context);
        if (TextUtils.isEmpty(AppInfo.getOaid(context)) && Build.VERSION.SDK_INT >= 29) {
            if (DeviceID.supportedOAID(context)) {
                AdLog.log("init oaid null");
                DeviceID.getOAID(context, new IGetter() {
                    @Override
                    public final void onOAIDGetComplete(String oaid) {
                        AdLog.log("init start request:" + oaid);
                        // appContext is the same activity that initSDK passed in as context, so
                        // the oaid is stored where getOaid will read it in requestConfig2.
                        AppInfo.saveOaid(appContext, oaid);
                        requestConfig2(context, advert_id, init);
                    }

                    @Override
                    public final void onOAIDGetError(Exception exc) {
                        AdLog.log("onOAIDGetError:" + exc);
                        requestConfig2(context, advert_id, init);
                    }
                });
                return;
            }
        }
        AdLog.log("init oaid no empty start request");
        requestConfig2(context, advert_id, init);
    }

    /**
     * Sets the flag on AdManagerCache, not on this class's debugMode field.
     */
    public static void setDebugMode(boolean debugMode) {
        AdManagerCache.getInstance().debugMode = debugMode;
    }

    public static void initCacheManager() {
        AdManagerCache.getInstance();
    }

    /**
     * Nothing happens if PolySDK has no banner params, so banners need those params set first.
     */
    private void showBannerFromConfig(Activity activity, FrameLayout layout, FrameLayout.LayoutParams params, String positionId, int refreshTime) {
        PolySDK.BannerParams bannerParams = PolySDK.instance().getBannerParams();
        if (null != bannerParams) {
            loadBannerWithSize(activity, layout, params, positionId, bannerParams.expressViewWidth, bannerParams.expressViewHeight, refreshTime);
        }
    }

    /**
     * Collects device and app fields into a string map and sends them through ConfigRequester. The
     * configRequesting guard lets only one request run at a time. Every outcome calls the init
     * listener once and clears the guard; on success this happens after the unit-id mapping
     * finishes.
     */
    private void requestConfig2(final Context context, final String advert_id, final OnInitListener init) {
        String udid;
        AdLog.log("requestConfig");
        if (configRequesting) {
            return;
        }
        AdLog.log("start requestConfig");
        configRequesting = true;
        // The udid is gathered only below API 29; from 29 on an empty string is sent.
        if (Build.VERSION.SDK_INT < 29) {
            DeviceIdHelper helper = DeviceIdHelper.getInstance(context);
            helper.load();
            udid = helper.udid;
            // When DeviceIdHelper's udid equals this literal, its altUdid is sent instead.
            if ("000000000000000".equals(udid)) {
                udid = helper.altUdid;
            }
            AdLog.log("udid:" + udid);
        } else {
            udid = "";
        }
        String packageName = AppInfo.getPackageName(context);
        String serialNumber = AppInfo.getSerialNumber();
        String macAddress = AppInfo.getMacAddress(context);
        String appVersion = AppInfo.getAppVersion(context);
        int versionCode = AppInfo.getVersionCode(context);
        String deviceModel = AppInfo.getModel();
        int avVersion = AppInfo.getAvVersion();
        String osVersion = AppInfo.getOsVersion();
        String screen = AppInfo.getScreen(context);
        String networkType = AppInfo.getNetworkType(context);
        // Keys are fixed request field names. Channel is always "default" and sdkver is the
        // constant set below.
        Map<String, String> params = new HashMap<>();
        params.put("pid", advert_id);
        params.put("package_name", packageName);
        params.put("chn", "default");
        params.put("udid", udid);
        params.put("sn", serialNumber);
        params.put("mac", macAddress);
        params.put("app_version", appVersion);
        params.put("vc", String.valueOf(versionCode));
        params.put("model", deviceModel);
        params.put("nt", networkType);
        params.put("screen", screen);
        params.put("os_version", osVersion);
        params.put("av", String.valueOf(avVersion));
        String oaid = AppInfo.getOaid(context);
        Log.i("Yun", "oaid:" + oaid);
        AdLog.logDebug("oaid:" + oaid);
        params.put("oaid", oaid);
        String uuid = AppInfo.getUuid(context);
        params.put("uuid", uuid);
        params.put("sdkver", "2000038");
        ConfigRequester.instance().requestConfig(context, params, new ConfigCallback() {
            @Override
            public final void onSuccess(ConfigResponse response) {
                // In debug mode the server time is overwritten with the device clock, which
                // changes the expiry check in ShowAdTask.
                serverTime = response.getServerTime();
                AdLog.log("server time:" + serverTime);
                if (debugMode) {
                    serverTime = System.currentTimeMillis();
                }
                yunData = response.getYunData();
                // Success needs both code 200 and a non-null AdConfig. Anything else calls
                // init.onFailure, the same as a transport failure.
                if (200 == response.getCode() && null != yunData) {
                    String vendorAppId = yunData.getVendorAppId();
                    // The vendor app id must be non-empty and all digits before the mediation SDK
                    // is set up. If it is not, sdkReady stays false, but the position mapping and
                    // init.onSuccess below still run.
                    if (!TextUtils.isEmpty(vendorAppId) && TextUtils.isDigitsOnly(vendorAppId)) {
                        // DebugFlags.sdkInitialized is process-wide, so
                        // GMMediationAdSdk.initialize runs at most once even when config is
                        // requested again.
                        if (!DebugFlags.sdkInitialized) {
                            String appName = AppInfo.getAppName(context);
                            AdLog.log("app name:" + appName);
                            GMConfigUserInfoForSegment userInfo = new GMConfigUserInfoForSegment();
                            userInfo.setUserId(DebugFlags.getUserId(context));
                            userInfo.setChannel("default");
                            // Below API 23 the permission counts as granted. Otherwise
                            // checkSelfPermission must return 0 (PERMISSION_GRANTED). The result
                            // feeds PrivacyConfig.
                            boolean hasReadPhoneState = Build.VERSION.SDK_INT < 23 || context.checkSelfPermission("android.permission.READ_PHONE_STATE") == 0;
                            PrivacyConfig privacyConfig = new PrivacyConfig(hasReadPhoneState);
                            GMMediationAdSdk.initialize(context, (new GMAdConfig.Builder()).setAppId(vendorAppId).setAppName(appName).setDebug(debugMode).setPublisherDid(DebugFlags.getUserId(context)).setOpenAdnTest(false).setConfigUserInfoForSegment(userInfo).setPangleOption((new GMPangleOption.Builder()).setIsPaid(false).setTitleBarTheme(1).setAllowShowNotify(true).setAllowShowPageWhenScreenLock(true).setDirectDownloadNetworkType(new int[]{4, 3}).setIsUseTextureView(true).setNeedClearTaskReset().build()).setPrivacyConfig(privacyConfig).build());
                            DebugFlags.sdkInitialized = true;
                        }
                        // The cast holds because initSDK passes its Activity down as the context;
                        // this runs on every valid response, unlike initialize.
                        GMMediationAdSdk.initUnityForBanner((Activity) context);
                        sdkReady = true;
                    }
                    // 更新广告位的头条聚合ad id
                    final AdConfig adConfig = yunData;
                    executor.submit(new Runnable() {
                        @Override
                        public final void run() {
                            AdUnitIdHelper helper = AdUnitIdHelper.getInstance();
                            if (adConfig != null) {
                                List<AdPosition> positions = adConfig.getAdPositionList();
                                if (positions != null && positions.size() > 0) {
                                    for (AdPosition position : positions) {
                                        String aId = position.getVendorPositionId();
                                        String pId = position.getPositionId();

                                        // The position's type code selects which AdUnitIdHelper
                                        // map receives the positionId-to-vendorId entry; codes not
                                        // listed are skipped. Type 13 also records the position in
                                        // positionSet, which is created on first use.
                                        switch (position.getType()) {
                                            case 1:
                                                AdUnitIdHelper.putPosition(helper.splashMap, pId, aId);
                                                break;
                                            case 2:
                                                AdUnitIdHelper.putPosition(helper.bannerMap, pId, aId);
                                                break;
                                            case 3:
                                                AdUnitIdHelper.putPosition(helper.interstitialMap, pId, aId);
                                                break;
                                            case 4:
                                                AdUnitIdHelper.putPosition(helper.rewardMap, pId, aId);
                                                break;
                                            case 5:
                                                AdUnitIdHelper.putPosition(helper.fullVideoMap, pId, aId);
                                                break;
                                            case 12:
                                                AdUnitIdHelper.putPosition(helper.nativeMap, pId, aId);
                                                break;
                                            case 13:
                                                if (helper.positionSet == null)
                                                    helper.positionSet = new PositionMap<>();
                                                helper.positionSet.add(pId);
                                                AdUnitIdHelper.putPosition(helper.feedMap, pId, aId);
                                                break;
                                            case 14:
                                                AdUnitIdHelper.putPosition(helper.drawMap, pId, aId);
                                                break;
                                            case 15:
                                                AdUnitIdHelper.putPosition(helper.expressMap, pId, aId);
                                                break;
                                        }
                                    }
                                }
                            }
                            // The final step goes back to the main looper. init.onSuccess then
                            // runs on the main thread, and configRequesting is cleared only after
                            // every unit id has been mapped.
                            new Handler(appContext.getMainLooper()).post(new Runnable() {
                                @Override
                                public final void run() {
                                    if (null != init) {
                                        init.onSuccess();
                                    }
                                    configRequesting = false;
                                }
                            });
                        }
                    });
                } else {
                    // A response without code 200 or without config fails init and reopens
                    // requestConfig2 for another attempt.
                    if (null != init) {
                        init.onFailure();
                    }
                    configRequesting = false;
                }
            }

            @Override
            public final void onFailure(Throwable error) {
                if (null != init) {
                    init.onFailure();
                }
                configRequesting = false;
            }
        });
    }

    public static void warmCacheManager() {
        AdManagerCache.getInstance();
    }

    /**
     * Loads a banner only when config, banner params, display permission and sdkReady are all
     * present, and when enough time has passed. The gap is the position's interval plus 10
     * seconds: an interval of 20 gives 30 s, so a call within 30000 ms of the last accepted one is
     * ignored. The layout must also not be GONE. If the mediation config is still loading, the
     * banner waits for BannerConfigCallback.
     */
    public final void showBanner(final Activity activity, final FrameLayout layout, final FrameLayout.LayoutParams params, final String positionId, final int refreshTime) {
        if (yunData != null && PolySDK.instance().getBannerParams() != null && yunData.isDisplayAd(positionId) && sdkReady) {
            if (GMMediationAdSdk.configLoadSuccess()) {
                AdLog.log("load banner ad 当前config配置存在，直接加载广告");
                int secondInterval = PolySDK.instance().getInterval(positionId) + 10;
                long nowTime = System.currentTimeMillis();
                if (activity != null && layout != null && layout.getVisibility() != View.GONE && nowTime - lastBannerTime > secondInterval * 1000) {
                    lastBannerTime = nowTime;
                    showBannerFromConfig(activity, layout, params, positionId, refreshTime);
                }
                return;
            }
            AdLog.log("load banner ad 当前config配置不存在，正在请求config配置....");
            // The callback is built only once, so parameters from later calls made while waiting
            // are not used.
            if (this.configCallback == null) {
                this.configCallback = new BannerConfigCallback(activity, layout, params, positionId, refreshTime);
            }
            GMMediationAdSdk.registerConfigCallback(this.configCallback);
            return;
        }
        // A refused banner is reported as a dismissal, not as an error.
        if (this.bannerListener != null) {
            this.bannerListener.onAdDissmiss();
        }
    }

    // 展示开屏广告
    public final void showSplash(final Activity activity, final String positionId) {
        // Needs config, display permission and sdkReady. If any is missing, the splash listener
        // gets onAdSkip. On the UI thread, an empty splash unit id (code 1) gives error -1.
        // Otherwise YunSplashActivity takes over with the current AdConfig and listener.
        if (yunData != null && yunData.isDisplayAd(positionId) && sdkReady) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (activity != null) {
                        if (TextUtils.isEmpty(AdUnitIdHelper.getInstance().getAdUnitId(1, positionId))) {
                            if (null != splashListener) {
                                splashListener.onError(-1, "id is empty");
                            }
                            return;
                        }
                        YunSplashActivity.startSplashActivity(activity, yunData, positionId, splashListener);
                    }
                }
            });
        } else if (this.splashListener != null) {
            this.splashListener.onAdSkip();
        }
    }

    // 全屏视频广告
    public final void showFullVideo(final Activity activity, final String positionId, final OnFullScreenVideoAdListener listener) {
        // Shows the held ad when it reports ready and otherwise reloads, both with the holder's
        // listener. If there is no holder, nothing happens, so loadFullscreenVideo must run first.
        // The listener argument is used only to report -1 when display is refused.
        if (yunData != null && yunData.isDisplayAd(positionId) && sdkReady) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    FullVideoHolder holder = fullVideoHolders.get(positionId);
                    if (holder != null) {
                        if (holder.ad != null && holder.ad.isReady()) {
                            AdLog.log("showFullscreenVideoAd adNetworkPlatformId: " + holder.ad.getAdNetworkPlatformId() + "   adNetworkRitId：" + holder.ad.getAdNetworkRitId() + "   preEcpm: " + holder.ad.getPreEcpm());
                            // A new FullVideoListener is attached before each show so show, close
                            // and reload callbacks use this activity and position.
                            holder.ad.setFullVideoAdListener(new FullVideoListener(activity, positionId, holder.listener));
                            holder.ad.showFullAd(activity);
                        } else {
                            loadFullscreenVideo(activity, positionId, holder.listener);
                        }
                    }
                }
            });
        } else if (listener != null) {
            listener.onError(-1, "ad closed");
        }
    }

    public final void showInterstitial(final Activity activity, final String positionId, final OnInteractionAdListener listener) {
        // Besides config, display permission and sdkReady, PolySDK interstitial params are
        // required because the load reads their size. A missing holder returns silently. The ad is
        // shown only when the shared interstitialReady flag is set and the held ad is ready. Every
        // other case reloads with the holder's listener.
        if (yunData != null && PolySDK.instance().getIntersitialParm() != null && yunData.isDisplayAd(positionId) && sdkReady) {
            final InterstitialHolder holder = interstitialHolders.get(positionId);
            if (holder == null) {
                return;
            }
            if (interstitialReady) {
                if (holder.ad != null && holder.ad.isReady()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            holder.ad.showAd(activity);
                            AdLog.log("showIntersitialAd adNetworkPlatformId: " + holder.ad.getAdNetworkPlatformId() + "   adNetworkRitId：" + holder.ad.getAdNetworkRitId() + "   preEcpm: " + holder.ad.getPreEcpm());
                        }
                    });
                    return;
                }
                loadInterstitialAd(activity, positionId, holder.listener);
                return;
            }
            loadInterstitialAd(activity, positionId, holder.listener);
        } else if (listener != null) {
            listener.onAdDissmiss();
        }
    }

    // 加载激励视频
    public final void loadRewardVideo(final Activity activity, final String positionId, final OnRewardVideoAdListener listener) {
        // The holder and its listener are stored before the null-config check, so
        // isRewardedVideoAdReady can find the listener later even if this call fails with "sdk
        // isn't init". The load itself runs on the UI thread. If the mediation config is not
        // loaded yet, a RewardConfigCallback repeats this call once it is.
        AdLog.log("loadRewardVideo");
        RewardHolder rewardHolder = rewardHolders.get(positionId);
        if (rewardHolder == null) {
            rewardHolder = new RewardHolder();
            rewardHolders.put(positionId, rewardHolder);
        }
        rewardHolder.listener = listener;
        if (null == yunData) {
            if (null != listener) {
                listener.onError(-1, "sdk isn't init");
            }
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (GMMediationAdSdk.configLoadSuccess()) {
                    AdLog.log("load reward ad 当前config配置存在，直接加载广告");
                    RewardHolder rewardHolder = rewardHolders.get(positionId);
                    if (rewardHolder == null) {
                        rewardHolder = new RewardHolder();
                        rewardHolders.put(positionId, rewardHolder);
                    }
                    rewardHolder.listener = listener;
                    AdPosition adPosition = yunData.getAdPostionById(positionId);
                    // The id is marked as loading before the unit-id check, so
                    // isRewardedVideoAdReady won't start a second load while this one is pending.
                    rewardLoadingIds.add(positionId);
                    final String unitId = AdUnitIdHelper.getInstance().getAdUnitId(4, positionId);
                    AdLog.log("reward video code id:" + unitId);
                    if (adPosition == null || TextUtils.isEmpty(unitId)) {
                        if (listener != null) {
                            listener.onError(-1, "code id empty");
                            return;
                        }
                        return;
                    }
                    int videoOrientation = adPosition.getVideoOrientation();
                    // A video orientation of 1 passes 1 to the slot; any other value, including 0,
                    // passes 2.
                    final int orientation = videoOrientation == 1 ? 1 : 2;
                    final GMRewardAd rewardAd = new GMRewardAd(activity, unitId);
                    HashMap<String, String> customData = new HashMap<>();
                    customData.put("pangle", "pangle media_extra");
                    customData.put("gdt", "gdt custom data");
                    customData.put("ks", "ks custom data");
                    String rewardName = adPosition.getRewardName();
                    // The video starts muted at volume 0, with a reward amount of 1000. The reward
                    // name comes from the position, with a built-in default when empty. The user
                    // id is "user_" plus AppInfo's user key.
                    GMAdSlotRewardVideo slot = new GMAdSlotRewardVideo.Builder().setMuted(true).setVolume(0.0f).setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()).setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()).setRewardName(TextUtils.isEmpty(rewardName) ? "金币或复活" : rewardName).setRewardAmount(1000).setCustomData(customData).setUserID("user_" + AppInfo.getUserKey(activity)).setOrientation(orientation).setUseSurfaceView(true).build();
                    // The new ad replaces the held one before loading finishes, so readiness
                    // checks now ask this ad's isReady().
                    rewardHolder.ad = rewardAd;
                    rewardAd.loadAd(slot, new GMRewardedAdLoadCallback() {
                        @Override
                        public void onRewardVideoCached() {
                            // Either the cached or the loaded callback sets the shared flag. Only
                            // the loaded callback clears the loading mark and notifies the
                            // listener.
                            AdLog.log("onRewardVideoCached");
                            rewardVideoReady = true;
                        }

                        @Override
                        public void onRewardVideoAdLoad() {
                            AdLog.log("onRewardVideoAdLoad adNetworkPlatformId: " + rewardAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + rewardAd.getAdNetworkRitId() + "   preEcpm: " + rewardAd.getPreEcpm());
                            rewardVideoReady = true;
                            rewardLoadingIds.remove(positionId);
                            if (listener != null) {
                                listener.onRewardedVideoAdLoaded();
                            }
                        }

                        @Override
                        public void onRewardVideoLoadFail(AdError adError) {
                            AdLog.log("onRewardVideoLoadFail ad error:" + adError.code + " message:" + adError.message);
                            // Failure clears the shared flag and the loading mark, so the next
                            // readiness poll starts a new load.
                            rewardVideoReady = false;
                            if (listener != null) {
                                listener.onAdFailed();
                            }
                            rewardLoadingIds.remove(positionId);
                        }
                    });
                    return;
                }
                AdLog.log("load reward ad 当前config配置不存在，正在请求config配置....");
                GMMediationAdSdk.registerConfigCallback(new RewardConfigCallback(activity, positionId, listener));
            }
        });
    }

    // 初始化SDK
    public final void initSDK(final Activity activity, String positionId, boolean isRequestPermission, OnInitListener listener) {
        // Order matters: appContext, activityRef (first call only), mainHandler and adManager must
        // exist before the config request, whose callbacks and later reloads use them. The OAID
        // path runs only when permission handling is requested on API 23 and above.
        AdLog.log("YunAdManager initSDK isRequestPermission:" + isRequestPermission);
        appContext = activity;
        if (activityRef == null)
            activityRef = new WeakReference<>(activity);
        mainHandler = new Handler(activity.getMainLooper());
        adManager = new AdManager(activity);
        if (isRequestPermission && Build.VERSION.SDK_INT >= 23) {
            initWithOaid(activity, positionId, listener);
        } else {
            requestConfig2(activity, positionId, listener);
        }
    }

    // 展示原生广告
    public final void requestNativeAd(Activity activity, String positionId, boolean isExpress, OnNativeAdListener onNativeAdListener) {
        // Loading is handed to AdManagerCache when display is allowed. With no config, or when
        // display is refused, the listener gets onAdDissmiss.
        if (yunData != null && yunData.isDisplayAd(positionId)) {
            AdManagerCache.getInstance().requestNativeAd(activity, positionId, isExpress, onNativeAdListener);
        } else if (onNativeAdListener != null) {
            onNativeAdListener.onAdDissmiss();
        }
    }

    /**
     * Ready means a holder with an ad, the shared rewardVideoReady flag, and the ad's own
     * isReady(). This check is not passive: when not ready, not already loading and the id is
     * non-empty, it starts loadRewardVideo with the activity from activityRef and the holder's
     * stored listener.
     */
    public final boolean isRewardedVideoAdReady(final String positionId) {
        rewardReady = false;
        RewardHolder rewardHolder = rewardHolders.get(positionId);
        if (rewardHolder != null && rewardHolder.ad != null && rewardVideoReady) {
            rewardReady = rewardHolder.ad.isReady();
        }
        AdLog.log("isRewardedVideoAdReady:" + rewardReady + " is rewarded video loading:" + rewardLoadingIds.contains(positionId));
        if (!rewardReady && !rewardLoadingIds.contains(positionId) && !TextUtils.isEmpty(positionId)) {
            final Activity activity = activityRef.get();
            if (activity != null) {
                loadRewardVideo(activity, positionId, rewardHolder != null ? rewardHolder.listener : null);
            }
        }
        return rewardReady;
    }

    /**
     * Stores the listener in the position's holder, then on the UI thread either loads at once or
     * registers a FullVideoConfigCallback that calls this method again when the mediation config
     * arrives.
     */
    public final void loadFullscreenVideo(final Activity activity, final String positionId, final OnFullScreenVideoAdListener listener) {
        AdLog.log("loadFullscreenVideo");
        FullVideoHolder fullVideoHolder = fullVideoHolders.get(positionId);
        if (fullVideoHolder == null) {
            fullVideoHolder = new FullVideoHolder();
            fullVideoHolders.put(positionId, fullVideoHolder);
        }
        fullVideoHolder.listener = listener;
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (GMMediationAdSdk.configLoadSuccess()) {
                    AdLog.log("load full video ad 当前config配置存在，直接加载广告");
                    loadFullscreenVideoInThread(activity, positionId, listener);
                    return;
                }
                AdLog.log("load full video ad 当前config配置不存在，正在请求config配置....");
                GMMediationAdSdk.registerConfigCallback(new FullVideoConfigCallback(activity, positionId, listener));
            }
        });
    }

    // Loads the full screen video right away, without waiting for the config
    private void loadFullscreenVideoInThread(final Activity activity, final String positionId, final OnFullScreenVideoAdListener listener) {
        // There is no config or thread check here. It is reached from loadFullscreenVideo's UI
        // runnable and from the 500 ms reload after close, and it reads yunData directly, so it
        // expects a config response to have arrived.
        FullVideoHolder fullVideoHolder = fullVideoHolders.get(positionId);
        if (fullVideoHolder == null) {
            fullVideoHolder = new FullVideoHolder();
            fullVideoHolders.put(positionId, fullVideoHolder);
        }
        fullVideoHolder.listener = listener;
        AdPosition adPosition = yunData.getAdPostionById(positionId);
        String ritId = AdUnitIdHelper.getInstance().getAdUnitId(5, positionId);
        AdLog.log("fullscreen video code id:" + ritId);
        if (adPosition == null || TextUtils.isEmpty(ritId)) {
            if (listener != null) {
                listener.onError(-1, "id is empty");
                return;
            }
            return;
        }
        int videoOrientation = adPosition.getVideoOrientation();
        // Same mapping as for reward videos: 1 stays 1, and everything else becomes 2.
        final int orientation = videoOrientation != 1 ? 2 : 1;
        final GMFullVideoAd fullVideoAd = new GMFullVideoAd(activity, ritId);
        // The holder's ad is replaced before loading, so showFullVideo's isReady() check applies
        // to this newest ad.
        fullVideoHolder.ad = fullVideoAd;
        GMAdSlotFullVideo slot = new GMAdSlotFullVideo.Builder().setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()).setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()).setUserID("user_" + AppInfo.getUserKey(activity)).setOrientation(orientation).build();
        fullVideoAd.loadAd(slot, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoCached() {
                AdLog.log("onFullVideoCached");
                fullVideoReady = true;
            }

            @Override
            public void onFullVideoAdLoad() {
                AdLog.log("onFullVideoAdLoad adNetworkPlatformId: " + fullVideoAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + fullVideoAd.getAdNetworkRitId() + "   preEcpm: " + fullVideoAd.getPreEcpm());
                // The shared fullVideoReady flag is set here and cleared on failure;
                // FullVideoListener also clears it on show, skip and error.
                fullVideoReady = true;
                if (listener != null) {
                    listener.onFullScreenAdLoaded();
                }
            }

            @Override
            public void onFullVideoLoadFail(AdError adError) {
                AdLog.log("请先加载广告失败：code=" + adError.code + ",msg=" + adError.message);
                fullVideoReady = false;
                if (listener != null) {
                    listener.onFullScreenAdFailed();
                }
            }
        });
    }

    /**
     * Stores the listener in the position's holder and, on the UI thread, either builds and loads
     * a new interstitial or registers an InterstitialConfigCallback that repeats this call once
     * the mediation config is loaded.
     */
    public final void loadInterstitialAd(final Activity activity, final String positionId, final OnInteractionAdListener onInteractionAdListener) {
        AdLog.log("loadIntersitialAd");
        InterstitialHolder interstitialHolder = interstitialHolders.get(positionId);
        if (interstitialHolder == null) {
            interstitialHolder = new InterstitialHolder();
            interstitialHolders.put(positionId, interstitialHolder);
        }
        interstitialHolder.listener = onInteractionAdListener;
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (GMMediationAdSdk.configLoadSuccess()) {
                    AdLog.log("load interstitial ad 当前config配置存在，直接加载广告");
                    AdLog.log("loadIntersitialAdInThread");
                    InterstitialHolder interstitialHolder = interstitialHolders.get(positionId);
                    if (interstitialHolder == null) {
                        interstitialHolder = new InterstitialHolder();
                        interstitialHolders.put(positionId, interstitialHolder);
                    }
                    interstitialHolder.listener = onInteractionAdListener;
                    String unitId = AdUnitIdHelper.getInstance().getAdUnitId(3, positionId);
                    AdLog.log("interstitial code id:" + unitId);
                    // The interstitial params must be set in PolySDK, because the slot size is
                    // read from them.
                    PolySDK.IntersitialAdParams intersitialParm = PolySDK.instance().getIntersitialParm();
                    final GMInterstitialAd interstitialAd = new GMInterstitialAd(activity, unitId);
                    GMAdSlotInterstitial slot = new GMAdSlotInterstitial.Builder().setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()).setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()).setVolume(0.5f).setImageAdSize((int) intersitialParm.expressViewWidth, (int) intersitialParm.expressViewWidth).build();
                    // The new ad replaces the held one before loading, so showInterstitial checks
                    // this ad's readiness.
                    interstitialHolder.ad = interstitialAd;
                    interstitialAd.setAdInterstitialListener(new GMInterstitialAdListener() {
                        @Override
                        public void onInterstitialAdClick() {
                            AdLog.log("onInterstitialAdClick");
                            if (onInteractionAdListener != null) {
                                onInteractionAdListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onInterstitialShow() {
                            AdLog.log("onInterstitialShow");
                            if (onInteractionAdListener != null) {
                                onInteractionAdListener.onAdShow();
                            }
                            yunData.updateCurrentShowCount(positionId);
                            yunData.updateLastDisplayTime(positionId);
                            // Showing clears the shared flag, so the next showInterstitial reloads
                            // unless the reload after close has finished first.
                            interstitialReady = false;
                        }

                        @Override
                        public void onInterstitialShowFail(AdError adError) {
                            AdLog.log("onInterstitialShowFail error:" + adError.toString());
                            interstitialReady = false;
                            if (onInteractionAdListener != null) {
                                onInteractionAdListener.onError(adError.code, adError.message);
                            }
                        }

                        @Override
                        public void onInterstitialClosed() {
                            AdLog.log("onInterstitialClosed");
                            if (onInteractionAdListener != null) {
                                onInteractionAdListener.onAdDissmiss();
                            }
                            AdLog.log("loadInterstitialAdDelay");
                            // After a close, a new load is scheduled 500 ms later on mainHandler
                            // so the next showInterstitial finds a ready ad.
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    loadInterstitialAd(activity, positionId, onInteractionAdListener);
                                }
                            }, 500L);
                        }

                        @Override
                        public void onAdOpened() {
                            AdLog.log("onAdOpened");
                        }

                        @Override
                        public void onAdLeftApplication() {
                            AdLog.log("onAdLeftApplication");
                        }
                    });
                    interstitialAd.loadAd(slot, new GMInterstitialAdLoadCallback() {
                        @Override
                        public void onInterstitialLoad() {
                            AdLog.log("onInterstitialLoad adNetworkPlatformId: " + interstitialAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + interstitialAd.getAdNetworkRitId() + "   preEcpm: " + interstitialAd.getPreEcpm());
                            // Only a successful load sets the flag that showInterstitial requires
                            // before it will show.
                            interstitialReady = true;
                            if (onInteractionAdListener != null) {
                                onInteractionAdListener.onAdLoaded();
                            }
                        }

                        @Override
                        public void onInterstitialLoadFail(AdError adError) {
                            AdLog.log("onInterstitialLoadFail code:" + adError.code + " message:" + adError.message);
                            if (null != onInteractionAdListener)
                                onInteractionAdListener.onAdFailed(adError.message, adError.code);
                            interstitialReady = false;
                        }
                    });
                    return;
                }
                AdLog.log("load interstitial ad 当前config配置不存在，正在请求config配置....");
                GMMediationAdSdk.registerConfigCallback(new InterstitialConfigCallback(activity, positionId, onInteractionAdListener));
            }
        });
    }

    // 检查是否达到了广告展示上线
    public final boolean isAdDisplayable(String positionId) {
        // Returns false before the first config response, so callers refuse display until init
        // succeeds.
        if (yunData != null) {
            return yunData.isDisplayAd(positionId);
        }
        return false;
    }

    /**
     * Records the time only when config exists; before init this is a no-op.
     */
    public final void recordDisplayTime(String positionId) {
        if (yunData != null) {
            yunData.updateLastDisplayTime(positionId);
        }
    }

    /**
     * Same null guard as recordDisplayTime, used by RewardListener on show.
     */
    public final void recordShowCount(String positionId) {
        if (yunData != null) {
            yunData.updateCurrentShowCount(positionId);
        }
    }

    /**
     * Attached by showFullVideo before each show. On show it updates the position's count and
     * display time through the singleton's yunData. It clears the shared fullVideoReady flag on
     * show, show failure, skip and video error. On close it schedules a reload 500 ms later by
     * calling loadFullscreenVideoInThread directly, which skips the mediation-config check.
     */
    static final class FullVideoListener implements GMFullVideoAdListener {
        private Activity activity;
        private String positionId;
        private OnFullScreenVideoAdListener listener;

        public FullVideoListener(Activity activity, String positionId, OnFullScreenVideoAdListener listener) {
            this.activity = activity;
            this.positionId = positionId;
            this.listener = listener;
        }

        @Override
        public void onFullVideoAdShow() {
            AdLog.log("onFullVideoAdShow");
            YunAdManager.getInstance().yunData.updateCurrentShowCount(positionId);
            YunAdManager.getInstance().yunData.updateLastDisplayTime(positionId);
            if (null != listener)
                listener.onFullScreenAdShow();
            YunAdManager.getInstance().fullVideoReady = false;
        }

        @Override
        public void onFullVideoAdShowFail(AdError adError) {
            AdLog.log("onFullVideoAdShowFail");
            if (listener != null) {
                listener.onError(adError.code, adError.message);
            }
            YunAdManager.getInstance().fullVideoReady = false;
        }

        @Override
        public void onFullVideoAdClick() {
            AdLog.log("onFullVideoAdClick");
            if (null != listener)
                listener.onFullScreenAdVideoBarClick();
        }

        @Override
        public void onFullVideoAdClosed() {
            AdLog.log("onFullVideoAdClosed");
            if (null != listener)
                listener.onFullScreenAdClose();
            AdLog.log("loadFullscreenAdDelay");
            final YunAdManager instance = YunAdManager.getInstance();
            instance.mainHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // The reload reuses the activity, position and listener captured at show time.
                    instance.loadFullscreenVideoInThread(activity, positionId, listener);
                }
            }, 500L);
        }

        // 跳过
        @Override
        public void onSkippedVideo() {
            AdLog.log("onSkippedVideo");
            if (listener != null)
                listener.onFullScreenAdSkippedVideo();
            YunAdManager.getInstance().fullVideoReady = false;
        }

        // 完成
        @Override
        public void onVideoComplete() {
            AdLog.log("onVideoComplete");
            if (listener != null)
                listener.onFullScreenAdVideoComplete();
        }

        @Override
        public void onVideoError() {
            AdLog.log("onVideoError");
            YunAdManager.getInstance().fullVideoReady = false;
        }
    }

    /**
     * Keeps the latest interstitial for a position with the listener from the most recent load;
     * both are replaced on every loadInterstitialAd call.
     */
    public static final class InterstitialHolder {
        public GMInterstitialAd ad;
        public OnInteractionAdListener listener;

        InterstitialHolder() {
        }
    }

    /**
     * Keeps the latest full video ad for a position and the listener passed to the most recent
     * load.
     */
    public static final class FullVideoHolder {
        public GMFullVideoAd ad;
        public OnFullScreenVideoAdListener listener;

        FullVideoHolder() {
        }
    }

    /**
     * Keeps the latest reward ad for a position and its listener. isRewardedVideoAdReady reuses
     * this listener when it starts a reload on its own.
     */
    public static final class RewardHolder {
        public GMRewardAd ad;
        public OnRewardVideoAdListener listener;

        RewardHolder() {
        }
    }

    // Listener to receive reward video played
    static final class RewardListener implements GMRewardedAdListener {
        private Activity activity;
        private String positionId;
        private OnRewardVideoAdListener listener;

        /**
         * Built by RewardShowTask right before each show. On close it schedules a reload 500 ms
         * later before notifying the listener. The SDK's reward verification is reported to the
         * listener as onVideoComplete, while the SDK's own onVideoComplete is only logged.
         */
        public RewardListener(Activity activity, String positionId, OnRewardVideoAdListener listener) {
            this.activity = activity;
            this.positionId = positionId;
            this.listener = listener;
        }

        @Override
        public void onRewardedAdShow() {
            AdLog.log("onRewardedAdShow listener:" + listener);
            if (listener != null) {
                listener.onAdShow();
            }
            // The null-safe record methods are used here, so a show before config exists does not
            // throw.
            YunAdManager.getInstance().recordShowCount(positionId);
            YunAdManager.getInstance().recordDisplayTime(positionId);
        }

        // 广告被点击
        @Override
        public void onRewardClick() {
            AdLog.log("onRewardClick");
            if (listener != null) {
                listener.onAdVideoClick();
            }
        }

        // 关闭广告
        @Override
        public void onRewardedAdClosed() {
            AdLog.log("onRewardedAdClosed");
            final YunAdManager instance = YunAdManager.getInstance();
            // The reload reuses the captured activity, position and listener, and goes through
            // loadRewardVideo's full path, including its config check.
            instance.mainHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    instance.loadRewardVideo(activity, positionId, listener);
                }
            }, 500L);
            if (listener != null) {
                listener.onAdClose();
            }
        }

        // 完成
        @Override
        public void onVideoComplete() {
            AdLog.log("onVideoComplete");
        }

        @Override
        public void onVideoError() {
            AdLog.log("onVideoError");
            if (listener != null) {
                listener.onVideoError();
            }
        }

        // 广告展示失败
        @Override
        public void onRewardedAdShowFail(AdError adError) {
            AdLog.log("onRewardedAdShowFail error:" + adError.toString());
            if (listener != null) {
                listener.onError(adError.code, adError.message);
            }
        }

        // 验证
        @Override
        public void onRewardVerify(RewardItem item) {
            AdLog.log("onRewardVerify");
            // Verification, not playback end, is what tells the listener the video completed.
            if (listener != null) {
                listener.onVideoComplete();
            }
        }

        // 跳过
        @Override
        public void onSkippedVideo() {
            AdLog.log("onSkippedVideo");
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }
    }

    static final class RewardConfigCallback implements GMSettingConfigCallback {
        private Activity activity;
        private String positionId;
        private boolean loaded;
        private OnRewardVideoAdListener listener;

        /**
         * Registered by loadRewardVideo when the mediation config is missing. configLoad calls
         * loadRewardVideo again, which then takes the direct load path.
         */
        public RewardConfigCallback(Activity activity, String positionId, OnRewardVideoAdListener listener) {
            this.activity = activity;
            this.positionId = positionId;
            this.loaded = false;
            this.listener = listener;
        }

        @Override
        public void configLoad() {
            //config配置拉取完成
            AdLog.log("load reward video ad 在config 回调中加载激励广告");
            YunAdManager instance = YunAdManager.getInstance();
            instance.loadRewardVideo(activity, positionId, listener);
        }
    }

    static final class InterstitialConfigCallback implements GMSettingConfigCallback {
        private String positionId;
        private Activity activity;
        private OnInteractionAdListener listener;
        private boolean loaded;

        /**
         * Registered by loadInterstitialAd while the mediation config is missing; configLoad
         * repeats that call with the same arguments.
         */
        public InterstitialConfigCallback(Activity activity, String positionId, OnInteractionAdListener listener) {
            this.activity = activity;
            this.positionId = positionId;
            this.loaded = false;
            this.listener = listener;
        }

        @Override
        public void configLoad() {
            AdLog.log("load interstitial ad 在config 回调中加载插屏广告");
            YunAdManager instance = YunAdManager.getInstance();
            instance.loadInterstitialAd(activity, positionId, listener);
        }
    }

    static final class FullVideoConfigCallback implements GMSettingConfigCallback {
        private String positionId;
        private Activity activity;
        private boolean loaded;
        private OnFullScreenVideoAdListener listener;

        /**
         * Registered by loadFullscreenVideo while the mediation config is missing; configLoad
         * calls loadFullscreenVideo again with the same arguments.
         */
        public FullVideoConfigCallback(Activity activity, String positionId, OnFullScreenVideoAdListener listener) {
            this.activity = activity;
            this.positionId = positionId;
            this.loaded = false;
            this.listener = listener;
        }

        @Override
        public void configLoad() {
            AdLog.log("load fullscreen video ad 在config 回调中加载全屏广告");
            YunAdManager instance = YunAdManager.getInstance();
            instance.loadFullscreenVideo(activity, positionId, listener);
        }
    }

    final class BannerConfigCallback implements GMSettingConfigCallback {
        private int refreshTime;
        private Activity activity;
        private FrameLayout layout;
        private FrameLayout.LayoutParams params;
        private String positionId;

        /**
         * An inner class because it calls the outer showBannerFromConfig. When the config arrives
         * it loads directly, so showBanner's interval and visibility checks are not applied again.
         */
        public BannerConfigCallback(Activity activity, FrameLayout layout, FrameLayout.LayoutParams params, String positionId, int refreshTime) {
            this.activity = activity;
            this.layout = layout;
            this.params = params;
            this.positionId = positionId;
            this.refreshTime = refreshTime;
        }

        @Override
        public void configLoad() {
            AdLog.log("load banner ad 在config 回调中加载 banner 广告");
            showBannerFromConfig(activity, layout, params, positionId, refreshTime);
        }
    }
}
