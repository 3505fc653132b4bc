/*
 * Holds the wrapper's settings: ad position ids, app id, links, a pop box time and per-channel
 * flags. They are parsed once from the wrapper.json asset into a lazily made singleton. SDKHelper
 * reads them through getInstance, mostly to fill empty position ids and to decide canShowAd.
 * Nothing is written back and the file is never re-read, so changes need a new process.
 */
package com.garlara.sdkwrapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The wrapper's settings, read once from assets/wrapper.json. Keys are named as the getters are;
 * a missing key or an unreadable file leaves the default (empty, 0 or false).
 */
public class SDKWrapperConfig {
    /**
     * Created on first getInstance and kept for the life of the process.
     */
    private static SDKWrapperConfig instance;

    private String appId;
    private String splashId;
    private String bannerId;
    private String interstitialId;
    private String fullscreenId;
    private String rewardedId;
    private String nativeAdId;
    private int popBoxTime;
    private String contactInfo;
    private String agreementUrl;
    private String privacyUrl;
    private boolean popupPrivacy;
    private boolean useQuick;
    private boolean useHuawei;
    private boolean useMigu;
    private boolean useVivo;
    private boolean use233;
    private boolean useHeyTap;
    private boolean noAds;

    /**
     * Example: {"bannerId":"b1","noAds":true} gives bannerId "b1", noAds true, "" for every other
     * id and 0 for popBoxTime. An unreadable asset arrives here as "", fails to parse, and leaves
     * every field at its default.
     */
    private SDKWrapperConfig(String json) {
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            LogUtils.e(e);
            object = new JSONObject();
        }
        // The opt readers never throw, so a missing key or a value of the wrong type changes only
        // its own field, and the rest are still read.
        appId = object.optString("appId");
        splashId = object.optString("splashId");
        bannerId = object.optString("bannerId");
        interstitialId = object.optString("interstitialId");
        fullscreenId = object.optString("fullscreenId");
        rewardedId = object.optString("rewardedId");
        nativeAdId = object.optString("nativeAdId");
        popBoxTime = object.optInt("popBoxTime");
        contactInfo = object.optString("contactInfo");
        agreementUrl = object.optString("agreementUrl");
        privacyUrl = object.optString("privacyUrl");
        popupPrivacy = object.optBoolean("popupPrivacy");
        useQuick = object.optBoolean("useQuick");
        useHuawei = object.optBoolean("useHuawei");
        useMigu = object.optBoolean("useMigu");
        useVivo = object.optBoolean("useVivo");
        use233 = object.optBoolean("use233");
        useHeyTap = object.optBoolean("useHeyTap");
        noAds = object.optBoolean("noAds");
    }

    public static synchronized SDKWrapperConfig getInstance() {
        // synchronized keeps two first callers from each reading the asset. The first call needs
        // WrapperApplicationManager's application, because the asset is read through it.
        if (instance == null) {
            instance = new SDKWrapperConfig(FileUtils.getFromAssets(WrapperApplicationManager.getInstance().getApplication(), "wrapper.json"));
        }
        return instance;
    }

    public String getAppId() {
        // Passed by SDKHelper.initSDK as the app id to start the ad SDK; "" when wrapper.json
        // lacks it.
        return appId;
    }

    public String getSplashId() {
        return splashId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getInterstitialId() {
        return interstitialId;
    }

    public String getFullscreenId() {
        return fullscreenId;
    }

    public String getRewardedId() {
        return rewardedId;
    }

    public String getNativeAdId() {
        return nativeAdId;
    }

    public int getPopBoxTime() {
        return popBoxTime;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public boolean isPopupPrivacy() {
        return popupPrivacy;
    }

    public boolean isUseQuick() {
        return useQuick;
    }

    public boolean isUseHuawei() {
        return useHuawei;
    }

    public boolean isUseMigu() {
        return useMigu;
    }

    public boolean isUseVivo() {
        return useVivo;
    }

    public boolean isUse233() {
        return use233;
    }

    public boolean isUseHeyTap() {
        return useHeyTap;
    }

    public boolean isNoAds() {
        // Read by SDKHelper.canShowAd, where true makes it return false whatever the SDK's state.
        return noAds;
    }
}
