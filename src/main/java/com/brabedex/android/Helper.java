/*
 * Drives ad display for a Unity game through SDKWrapper, with all state in static fields.
 * onInitSuccess reads the SDK config and the wrapper.json asset for extra ad ids. It preloads the
 * interstitial, full-screen, rewarded and native ads with the listeners declared below, then
 * starts a repeating auto full-screen timer. The game-facing methods (Lun, showInterstitialAd,
 * showRewardedAd, showNative01..03) choose an ad from "loaded" flags that listeners set on load
 * and clear when the ad is used. Rewarded results reach the game through the native onCompleted
 * and onAdFailed. init must run first, because toasts, dialogs and SharedPreferences all use
 * mcontext.
 */
package com.brabedex.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.garlara.sdkwrapper.FileUtils;
import com.garlara.sdkwrapper.SDKWrapper;
import com.garlara.sdkwrapper.SDKWrapperConfig;
import com.garlara.sdkwrapper.WrapperApplicationManager;
import com.tapworld.dancingball.R;
import com.unity3d.player.UnityPlayer;
import com.valtevio.ad.ydadlib.PolySDK;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Helper {
    /**
     * Set to the current time by showFullscreenAd2 and by the close callbacks of the full-screen
     * and rewarded listeners.
     */
    static long rFullscreent = 0L;
    /**
     * Time of the last accepted showRewardedAd call, used for its 1500 ms tap debounce; rejected
     * taps do not update it.
     */
    static long rewardt = 0L;
    /**
     * Becomes true when a rewarded ad reports onAdShow. rewardTimeout and VivoNotSeccess act only
     * while it is false. Rewarded click and close callbacks clear it, and so does completion when
     * config.isUseHeyTap() is true.
     */
    static boolean rewardtoshow = false;
    /**
     * Step counter for the 233 rotation. Lun increments it before every dispatch, lun233Fast
     * resets it to 0 after step 4, and both 233 methods decrement it when they show the config
     * full-screen ad instead.
     */
    static int full = 0;
    static JSONObject jsonObject = null;
    /**
     * Full-screen id from the "fvaotu" key of wrapper.json. When it is non-empty,
     * showFullscreenDelay starts the periodic auto-show timer for it.
     */
    static String fv_aotu = "";
    /**
     * "Loaded and ready" flags. The matching listener's loaded callback sets each one true, and
     * showing that ad sets it false. issecondfull is shared by the fv2 and fv_aotu full-screen
     * listeners.
     */
    static boolean isfisrtnative = false;
    static boolean isfisrtinter = false;
    static boolean issecondfull = false;
    static boolean issecondreward = false;
    static boolean issecondnative = false;
    static boolean isthreenative = false;
    static boolean lunreward = true;
    /**
     * True while a full-screen or rewarded ad is on screen. TimerTaskFullscreenDelay skips its
     * tick while either one is true.
     */
    static boolean sFullscreenShown = false;
    static boolean sRewardVideoShown = false;
    /**
     * Raw text of the wrapper.json asset, read in onInitSuccess.
     */
    static String jsonStr = "";
    /**
     * Extra ad ids read from wrapper.json in onInitSuccess. An empty string means that slot is not
     * used, and every loader and shower checks for this first.
     */
    static String ntd2 = "";
    static String ntd3 = "";
    static String rv2 = "";
    static String rv3 = "";
    static String fv2 = "";
    /**
     * Set when the third native ad is actually shown. hideCenterNativeAd reads both to decide
     * whether to hide now or later.
     */
    static boolean istiepianshowing = false;
    static long lasttiepianshowtime = 0L;
    /**
     * Fetched in onInitSuccess and again in showRewardedAd. Most methods return early while it is
     * still null.
     */
    static SDKWrapperConfig config = null;
    /**
     * Time of the last accepted showInterstitialAd call, for its 8000 ms throttle.
     */
    static long lcha = 0L;
    static boolean fqie = true;
    /**
     * Set when a rewarded ad is requested while config.isUse233() is true. RewardCallBackFail then
     * tries rv3 once instead of reporting failure, and showRV3 clears it.
     */
    static boolean jili233lai = false;
    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class. It
     * carries the rewardTimeout post and its removal.
     */
    static Handler handler = new Handler();
    //reward timeout: the ad did not show in time
    static Runnable rewardTimeout = new Runnable() {
        @Override
        public void run() {
            // Posted for 10000 ms by showRewardedAd, and removed by any rewarded listener's
            // onAdShow. If no rewarded ad has shown by then, it closes the loading dialog. It then
            // takes the failure path, or opens the retry dialog when config.isUseVivo() is true.
            if (rewardtoshow == false) {
                boolean isvivo = config.isUseVivo();
                Helper.dismissLoadingDialog();
                if (!isvivo) {
                    RewardCallBackFail();
                } else {
                    VivoNotSeccess(WrapperApplicationManager.getInstance().getCurrentActivity());
                }
            }
        }
    };

    /**
     * localization map
     */
    private static List<LanguageConfig> languageConfigList = new ArrayList<>();
    /**
     * The loading dialog opened by showRewardedAd and closed by rewarded callbacks or the timeout.
     */
    private static AlertDialog alertDialog;
    private static AlertDialog.Builder normalDialogbuilder;
    /**
     * The failure dialog built by VivoNotSeccess, closed by dismissVivoNotSeccessDialog when a
     * reward later completes.
     */
    private static AlertDialog normalDialog;
    /**
     * Assigned in init. Toasts, SharedPreferences access and the rewarded flow all use it, so they
     * require init to have run.
     */
    static Context mcontext;

    //init
    public static void init(Context context) {
        // The native setApp runs on a separate thread, concurrently with the rest of init. It gets
        // the context argument directly, not through mcontext.
        new Thread(new Runnable() {
            public void run() {
                setApp(context);
            }
        }).start();
        mcontext = context;
        // Runs synchronously, so getText has the string.txt entries as soon as init returns,
        // unless the asset failed to load.
        parseLanguageFile(context);
    }

    //test
    public static void test() {
        // Calls the native success callback directly, as a finished reward would, but without the
        // Unity HideBanner message.
        onCompleted();
    }

    /**
     * One parsed line of string.txt. matchType picks the rule findLocalizationText applies, and
     * regx is filled only for MATCH_TYPE_REGX entries.
     */
    static class LanguageConfig {
        final static int MATCH_TYPE_FULL = 0;
        final static int MATCH_TYPE_PARTIAL = 1;
        final static int MATCH_TYPE_REGX = 2;
        int matchType;
        String orignal;
        String regx;
        String localization;
    }

    //reward video ad
    public static boolean isRewardedVideoAdReady() {
        Logger.log("---isRewardedVideoAdReady---");
        // Each id is queried only when it has at least 2 characters. The readiness results from
        // SDKWrapper are discarded, and the method returns true unconditionally.
        if (config != null && config.getRewardedId() != null && !config.getRewardedId().isEmpty() && config.getRewardedId().length() >= 2) {
            SDKWrapper.isRewardedVideoAdReady(config.getRewardedId());
        }
        if (rv2 != null && !rv2.isEmpty() && rv2.length() >= 2) {
            SDKWrapper.isRewardedVideoAdReady(rv2);
        }
        if (rv3 != null && !rv3.isEmpty() && rv3.length() >= 2) {
            SDKWrapper.isRewardedVideoAdReady(rv3);
        }
        return true;
    }

    //string translation
    public static String getText(String old) {
        // Returns the input unchanged when no string.txt entry matches.
        String text = findLocalizationText(old);
        Logger.log("old:" + old + " new:" + text);
        return text;
    }

    //regex match
    public static boolean isMatch(String text, String orignal) {
        // Pattern.matches needs the whole text to match orignal, which is used as the regex. For
        // example, orignal "lv\\d+" matches "lv12" but not "lv12x".
        if (Pattern.matches(orignal, text)) {
            return true;
        }
        return false;
    }

    //get localized text
    public static String getLanguageText(String text, String orignal, String loc, String regex) {
        // Each successive match of regex in text replaces the next placeholder in loc, in order.
        // For example, text "Level 3 of 10", regex "\\d+" and loc "{0}/{1}" give "3/10". A
        // placeholder with no matching group stays literal, and matching ignores case.
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(text);
        int i = 0;
        String localizationText = loc;
        while (m.find()) {
            localizationText = localizationText.replace("{" + i + "}", m.group(0));
            i++;
        }
        return localizationText;
    }

    //banner
    public static void showBannerAd() {
        try {
            // A closed banner is created again with showBannerAd. Otherwise the existing banner is
            // redisplayed with displayBannerAd. Any exception is printed and the method returns.
            boolean isClosed = SDKWrapper.isBannerClosed();
            if (isClosed) {
                Logger.log("----showBannerAd----");
                SDKWrapper.showBannerAd();
            } else {
                Logger.log("----displayBannerAd----");
                SDKWrapper.displayBannerAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //hide banner
    public static void hideBannerAd() {
        Logger.log("----hideBannerAd----");
        try {
            // Any exception from the SDK is dropped without logging.
            SDKWrapper.hideBannerAd();
        } catch (Exception e) {
        }
    }

    //inter ad
    public static void showInterstitialAd() {
        try {
            // Calls within 8000 ms of the last accepted one return with no ad. For example, calls
            // at t=0, 5000 and 9000 ms show ads for the first and third only. lcha moves only on
            // accepted calls.
            if (System.currentTimeMillis() - lcha < 8000l) {
                return;
            } else {
                lcha = System.currentTimeMillis();
            }
            // Waits 30 ms before calling showFullscreenAd2, which waits another 1800 ms. The ad
            // decision therefore comes about 1830 ms after the call. A Handler created here needs
            // a Looper on the calling thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFullscreenAd2();
                }
            }, 30);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切图
     */
    //调整广告时机点
    public static void Lun() {
        // Incremented before the null check, so calls made before onInitSuccess still advance the
        // counter.
        full++;
        if (config == null) return;
        boolean is233 = config.isUse233();
        boolean isvivo = config.isUseVivo();
        boolean isoppo = config.isUseHeyTap();
        // Under isUse233 the step rotation runs after 1500 ms. When neither isUseVivo nor
        // isUseHeyTap is true, the config full-screen ad shows after 2000 ms. Otherwise the first
        // native ad path runs immediately.
        if (is233) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lun233Fast();
                }
            }, 1500);
        } else if (!isvivo && !isoppo) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SDKWrapper.showFullscreenAd(config.getFullscreenId());
                }
            }, 2000);
        } else {//vivo
            lunVivo();
        }
    }

    static void lunVivo() {
        // Shows native ad 1, or its fallbacks when it is not loaded.
        showNative01();
    }

    /**
     * UI切图
     */
    public static void onnextbutton() {
        if (config == null) return;
        boolean isvivo = config.isUseVivo();
        // Only configs with isUseVivo() true show anything on this call.
        if (isvivo) {
            showNative02();
        }
    }

    static void lun233Fast() {
        if (config == null) return;
        // If the config full-screen interval has elapsed, that ad wins and full is decremented, so
        // this call does not consume a rotation step. Otherwise full selects the step: 1
        // interstitial, 2 showFullscreenAd2, 3 interstitial, 4 rv2 or full-screen. Any other value
        // shows nothing.
        if (isToshow233Full(config.getFullscreenId())) {
            Logger.log("-------233全屏");
            SDKWrapper.showFullscreenAd(config.getFullscreenId());
            full--;
            return;
        }
        Context context = WrapperApplicationManager.getInstance().getApplication().getApplicationContext();
        switch (full) {
            case 1:
                Logger.log("---1----插屏:"+config.getInterstitialId());
                SDKWrapper.showInterstitialAd(config.getInterstitialId());
                break;
            case 2:
                Logger.log("---2----us全屏");
                showFullscreenAd2();
                break;
            case 3:
                Logger.log("---3----插屏");
                SDKWrapper.showInterstitialAd(config.getInterstitialId());
                break;
            case 4:
                Logger.log("---4----我们激励" + rv2);
                // After a fixed millisecond timestamp, step 4 shows rv2 only when rand is 81 to
                // 99, which is 19 of the 100 possible values. Otherwise it calls
                // showFullscreenAd2. Before that timestamp, step 4 shows rv2 every time.
                if (System.currentTimeMillis() > 1636099647000l) {
                    int rand = (int) (Math.random() * 100);
                    if (rand > 80) {
                        showRV2(context);
                    } else {
                        showFullscreenAd2();
                    }
                } else {
                    showRV2(context);
                }
                // Restarts the rotation, so the next Lun call gives full == 1.
                full = 0;
                break;
        }
    }

    static void lun233Slow() {
        if (config == null) return;
        // Uses the same interval gate as lun233Fast, followed by a three-step rotation:
        // full-screen, rv2, full-screen. It resets at step 3.
        if (isToshow233Full(config.getFullscreenId())) {
            Logger.log("-------233全屏");
            SDKWrapper.showFullscreenAd(config.getFullscreenId());
            full--;
            return;
        }
        Context context = WrapperApplicationManager.getInstance().getApplication().getApplicationContext();
        switch (full) {
            case 1:
                Logger.log("---1----us全屏");
                showFullscreenAd2();
                break;
            case 2:
                Logger.log("---2----我们激励" + config.getRewardedId());
                showRV2(context);
                break;
            case 3:
                showFullscreenAd2();
                full = 0;
                break;
        }
    }

    static void showFullscreenAd2() {
        if (config == null) return;
        // Stamped at call time, before the 1800 ms delay runs.
        rFullscreent = System.currentTimeMillis();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.log("fv2:" + fv2);
                // With fv2 configured: an elapsed interval and a loaded fv2 show fv2. Otherwise
                // the interstitial is shown.
                if (fv2 != null && !fv2.isEmpty() && fv2.length() >= 2) {
                    // PolySDK's interval for fv2 has not passed since its last display, so the
                    // interstitial shows instead.
                    if (!isToshowFull(fv2)) {
                        Logger.log("---全屏间隔未到，插屏");
                        SDKWrapper.showInterstitialAd(config.getInterstitialId());
                    } else {
                        Logger.log(issecondfull + ",2fv2:" + fv2);
                        // The flag is cleared before showing, so the next call reloads fv2 unless
                        // a load callback sets it again.
                        if (issecondfull) {
                            issecondfull = false;
                            SDKWrapper.showFullscreenAd(fv2);
                        } else {
                            // fv2 is not loaded yet. A load is requested for a later call, and the
                            // interstitial covers this one.
                            if (fv2 != null && !fv2.equals("")) {
                                Logger.log("loadFullscreenAd(2):" + fv2);
                                SDKWrapper.loadFullscreenAd(fv2, fullScreenVideoAdListener_02);
                            }
                            SDKWrapper.showInterstitialAd(config.getInterstitialId());
                        }
                    }
                } else {
                    // Without fv2, the config full-screen ad is used only after 180000 ms (3 min)
                    // from BrabeDexApp.gamestarttime. Before that this call shows nothing.
                    if ((System.currentTimeMillis() - BrabeDexApp.gamestarttime) > 180000l) {
                        Logger.log("---233全屏");
                        SDKWrapper.showFullscreenAd(config.getFullscreenId());
                    }
                }
            }
        }, 1800);
    }

    static void showRV2(Context context) {
        if (config == null) return;
        // Nothing happens unless rv2 has at least 2 characters. A loaded rv2 is shown and its flag
        // cleared. Otherwise rv2 is reloaded and a full-screen ad is tried instead.
        if (rv2 != null && !rv2.isEmpty() && rv2.length() >= 2) {
            Logger.log("2rv2:" + rv2);
            if (issecondreward) {
                issecondreward = false;
                SDKWrapper.showRewardedAd(rv2);
            } else {
                if (rv2 != null && !rv2.equals("")) {
                    Logger.log("loadRewardedAd(2):" + rv2);
                    SDKWrapper.loadRewardedAd(rv2, rewardedVideoListener_02);
                }
                showFullscreenAd2();
            }
        }
    }

    static void showRV3(Context context) {//次数激励
        Logger.log("showRV3:" + rv3);
        // Cleared before showing, so an rv3 failure routed through RewardCallBackFail reports
        // onAdFailed instead of calling showRV3 again.
        jili233lai = false;
        if (rv3 != null && !rv3.isEmpty() && rv3.length() >= 2) {
            Logger.log("3rv3:" + rv3);
            SDKWrapper.showRewardedAd(rv3);
        }
    }

    public static void showFullscreenAd() {
    }

    /**
     * 激励
     */
    public static void showRewardedAd() {
        // Re-reads config on every call. With isNoAds the reward is granted at once, with no ad,
        // debounce or dialog.
        config = SDKWrapperConfig.getInstance();
        if (config == null) return;
        if (config.isNoAds()) {
            RewardCallBackSeccess();
            return;
        }
        // Taps within 1500 ms of the last accepted one only get a toast. For example, taps at t=0,
        // 1000 and 1600 ms: the second is rejected, and the third is accepted because rewardt
        // stayed at 0.
        if (System.currentTimeMillis() - rewardt < 1500l) {
            Toast.makeText(mcontext, "点击频繁，加载中，请重新尝试……", Toast.LENGTH_SHORT).show();
            return;
        } else
            rewardt = System.currentTimeMillis();
        SDKWrapper.showRewardedAd(config.getRewardedId());
        // Arms the one-time rv3 retry in RewardCallBackFail for this request.
        if (config.isUse233()) {
            jili233lai = true;
        }
        // If no rewarded onAdShow removes this within 10 s, rewardTimeout reports failure.
        handler.postDelayed(rewardTimeout, 10000);
        Toast.makeText(mcontext, "获取中…………", Toast.LENGTH_LONG).show();
        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        // The dialog is placed over the current activity; back and search keys cannot close it.
        showLoadingDialog(activity);
    }

    static void RewardCallBackSeccess() {
        // Notifies the native layer first, then sends HideBanner to the Unity object
        // MobieAdsScripts.
        onCompleted();
        UnityPlayer.UnitySendMessage("MobieAdsScripts", "HideBanner", "");
    }

    static void RewardCallBackFail() {
        // Under a 233 request the first failure becomes an rv3 attempt. The native failure and
        // toast happen only when no retry is pending.
        if (jili233lai) {
            showRV3(mcontext);
            jili233lai = false;
        } else {
            onAdFailed();
            Toast.makeText(mcontext, "激励获取失败，请稍后重试…………", Toast.LENGTH_SHORT).show();
        }
    }

    //look up the localized text for the given text
    private static String findLocalizationText(String text) {
        // Walks the entries in file order, and the first match wins. FULL compares
        // case-insensitively. PARTIAL lowercases the text and replaces every occurrence of
        // orignal, so an orignal with capitals never matches. For example, "Hello World" with
        // orignal "world" and localization "W" gives "hello W". REGX fills placeholders as
        // getLanguageText does.
        String localizationText = text;
        for (LanguageConfig entry : languageConfigList) {
            if (entry == null) {
                continue;
            }
            switch (entry.matchType) {
                case LanguageConfig.MATCH_TYPE_FULL:
                    if (localizationText.equalsIgnoreCase(entry.orignal)) {
                        return entry.localization;
                    }
                    break;
                case LanguageConfig.MATCH_TYPE_PARTIAL:
                    if (text.toLowerCase().contains(entry.orignal)) {
                        return text.toLowerCase().replace(entry.orignal, entry.localization);
                    }
                    break;
                case LanguageConfig.MATCH_TYPE_REGX:
                    // The whole lowercased text must match orignal. regx then extracts values from
                    // the text in its original case.
                    if (Pattern.matches(entry.orignal, text.toLowerCase())) {
                        Pattern p = Pattern.compile(entry.regx, Pattern.CASE_INSENSITIVE);
                        Matcher m = p.matcher(text);
                        int i = 0;
                        localizationText = entry.localization;
                        while (m.find()) {
                            localizationText = localizationText.replace("{" + i + "}", m.group(0));
                            i++;
                        }
                        return localizationText;
                    }
                    break;
            }
        }
        // No entry matched, so the input is returned as is.
        return text;
    }

    //read string.txt from assets: matchType||orignal||localization[||regx]
    private static void parseLanguageFile(Context context) {
        try {
            // Each line of assets/string.txt is split on "||". For example, "1||coins||gold" gives
            // a PARTIAL entry with orignal "coins" and localization "gold".
            InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open("string.txt"));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line;
            while ((line = bufReader.readLine()) != null) {
                String[] contentArray = line.split("\\|\\|");
                // Lines with fewer than three fields or an empty localization are skipped, and a
                // literal backslash-n in the text becomes a newline.
                if (contentArray.length >= 3 && !TextUtils.isEmpty(contentArray[2])) {
                    LanguageConfig entry = new LanguageConfig();
                    entry.matchType = Integer.valueOf(contentArray[0]);
                    entry.orignal = contentArray[1].replace("\\n", "\n");
                    entry.localization = contentArray[2].replace("\\n", "\n");
                    if (entry.matchType == LanguageConfig.MATCH_TYPE_REGX) {
                        entry.regx = contentArray[3];
                    }
                    languageConfigList.add(entry);
                }
            }
        } catch (Exception e) {
            // Any exception, such as a missing asset, a non-numeric type or a missing fourth
            // field, stops parsing. Entries added before it remain.
            e.printStackTrace();
        }
    }

    /**
     * Joins the lines with no separator. On any error it returns what was read so far, possibly
     * "".
     */
    private static String getFromAssets(Context context, String fileName) {
        String result = "";
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line;
            while ((line = bufReader.readLine()) != null) {
                result = result + line;
            }
            return result;
        } catch (Exception e) {
            return result;
        }
    }

    public static String showToast(String text) {
        // Uses mcontext, so init must have run. The returned value is always "".
        Toast.makeText(mcontext, text, Toast.LENGTH_SHORT).show();
        return "";
    }

    //Initialization success
    public static void onInitSuccess(Context context) {
        BrabeDexApp.issdked = true;
        // The wrapper.json text supplies the optional ids fv2, fvaotu, rv2, rv3, ntd2 and ntd3.
        jsonStr = FileUtils.getFromAssets(context, "wrapper.json");
        config = SDKWrapperConfig.getInstance();
        BrabeDexApp.issdked = true;
        //load ad
        Logger.log("loadInterstitialAd:" + config.getInterstitialId());
        // The config interstitial and full-screen ads are loaded before the JSON is parsed, so
        // they load even when wrapper.json is invalid.
        SDKWrapper.loadInterstitialAd(config.getInterstitialId(), interstitialAdListener);
        Logger.log("loadFullscreenAd(1):" + config.getFullscreenId());
        SDKWrapper.loadFullscreenAd(config.getFullscreenId(), fullScreenVideoAdListener_01);
        try {
            // A JSONException skips everything in this block, including the config rewarded load,
            // the extra ids, the native loads and the auto timer. The banner and report calls
            // below still run.
            JSONObject object = new JSONObject(jsonStr);
            if (object != null) {
                jsonObject = object;
                // optString returns "" for a missing key, and "" disables that slot everywhere.
                fv2 = jsonObject.optString("fv2");
                if (fv2 != null && !fv2.equals("")) {
                    Logger.log("loadFullscreenAd(2):" + fv2);
                    SDKWrapper.loadFullscreenAd(fv2, fullScreenVideoAdListener_02);
                }
                fv_aotu = jsonObject.optString("fvaotu");
                if (fv_aotu != null && !fv_aotu.equals("")) {
                    Logger.log("loadFullscreenAd(fv_aotu):" + fv_aotu);
                    SDKWrapper.loadFullscreenAd(fv_aotu, fullScreenVideoAdListener_Auto);
                } else {
                    Logger.log("no fv_aotu");
                }
                Logger.log("loadRewardedAd:" + config.getRewardedId());
                SDKWrapper.loadRewardedAd(config.getRewardedId(), rewardedVideoListener_01);
                rv2 = jsonObject.optString("rv2", "");
                if (rv2 != null && !rv2.equals("")) {
                    Logger.log("loadRewardedAd(2):" + rv2);
                    SDKWrapper.loadRewardedAd(rv2, rewardedVideoListener_02);
                } else {
                    Logger.log("no reward2");
                }
                rv3 = jsonObject.optString("rv3");
                if (rv3 != null && !rv3.equals("")) {
                    Logger.log("loadRewardedAd(3):" + rv3);
                    SDKWrapper.loadRewardedAd(rv3, rewardedVideoListener_03);
                } else {
                    Logger.log("no reward3");
                }
                ntd2 = jsonObject.optString("ntd2");
                ntd3 = jsonObject.optString("ntd3");
                // The native loads run after ntd2 and ntd3 are assigned, because LoadSecondNative
                // and LoadThreeNative read them.
                LoadFirstNative();
                LoadSecondNative();
                LoadThreeNative();
                // Must follow the fv_aotu assignment, because the timer starts only when that id
                // is non-empty.
                showFullscreenDelay();
            }
        } catch (JSONException e) {
            Logger.log("onInitSuccess:" + e.toString());
        }
        // Shown whether or not wrapper.json parsed.
        showBannerAd();
        upum();

    }

    static void upum() {
        SDKWrapper.reportUM();
    }

    //first ad
    public static void showNative01() {
        if (config == null) return;
        try {
            Logger.log("----showFirstAd----");
            // Native ad 1 is shown only when it is loaded and the config has a native id.
            if (isfisrtnative && SDKWrapperConfig.getInstance().getNativeAdId() != null && !SDKWrapperConfig.getInstance().getNativeAdId().equals("")) {
                Logger.log("--展示第一个信息流插屏---");
                // Shown 1000 ms later. The loaded flag is cleared in the delayed task, so until it
                // runs a second call can schedule another show.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.log("--展示第一个信息流插屏---go--" + SDKWrapperConfig.getInstance().getNativeAdId());
                        SDKWrapper.showNativeAd(SDKWrapperConfig.getInstance().getNativeAdId(), false, qukankan(), nativeAdListener_01);
                        isfisrtnative = false;
                    }
                }, 1000);
            } else {
                // Requests native 1 again, then falls back in order: a loaded full-screen
                // (issecondfull) goes through showFullscreenAd2, and a loaded interstitial is
                // shown. Otherwise the interstitial and fv2 are loaded for later.
                LoadFirstNative();
                if (issecondfull) {
                    Logger.log("--信息流1未加载成功弹全屏---");
                    showFullscreenAd2();
                } else {
                    if (isfisrtinter) {
                        Logger.log("--信息流1未加载成功全屏也没加载成功弹插屏---");
                        SDKWrapper.showInterstitialAd(config.getInterstitialId());
                        isfisrtinter = false;
                    } else
                        SDKWrapper.loadInterstitialAd(config.getInterstitialId(), interstitialAdListener);
                    if (fv2 != null && !fv2.equals("")) {
                        Logger.log("loadFullscreenAd(2):" + fv2);
                        SDKWrapper.loadFullscreenAd(fv2, fullScreenVideoAdListener_02);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //second ad
    public static void showNative02() {
        try {
            Logger.log("----showSecondAd----");
            // Same flow as showNative01, with ntd2, listener 2 and a 1500 ms delay.
            if (issecondnative && ntd2 != null && !ntd2.equals("")) {
                Logger.log("--展示第二个信息流插屏---");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SDKWrapper.showNativeAd(ntd2, false, qukankan(), nativeAdListener_02);
                        issecondnative = false;
                    }
                }, 1500);
            } else {
                LoadSecondNative();
                if (issecondfull) {
                    Logger.log("--信息流2未加载成功弹全屏---");
                    showFullscreenAd2();
                } else {
                    if (isfisrtinter) {
                        Logger.log("--信息流2未加载成功全屏也没加载成功弹插屏---");
                        SDKWrapper.showInterstitialAd(config.getInterstitialId());
                        isfisrtinter = false;
                    } else
                        SDKWrapper.loadInterstitialAd(config.getInterstitialId(), interstitialAdListener);
                    if (fv2 != null && !fv2.equals("")) {
                        Logger.log("loadFullscreenAd(2):" + fv2);
                        SDKWrapper.loadFullscreenAd(fv2, fullScreenVideoAdListener_02);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 贴片
     */
    public static void showNative03() {
        try {
            Logger.log("----showThreeAd----");
            // Shows ntd3 with true as the second argument, unlike natives 1 and 2. When it is not
            // loaded, this call only reloads it and has no fallback.
            if (isthreenative && ntd3 != null && !ntd3.equals("")) {
                Logger.log("--展示第三个信息流贴片---");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SDKWrapper.showNativeAd(ntd3, true, qukankan(), nativeAdListener_03);
                        isthreenative = false;
                        // These are set only when the delayed show actually runs. A hide during
                        // the 500 ms wait compares against the previous show time.
                        istiepianshowing = true;
                        lasttiepianshowtime = System.currentTimeMillis();
                    }
                }, 500);
            } else {
                LoadThreeNative();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideCenterNativeAd() {
        Logger.log("----hideCenterNativeAd----");
        // Within 1100 ms of the last show, the hide waits 1400 ms on a Timer thread. For example,
        // a show at t=0 and a hide call at t=800 hide at t=2200. Later calls hide at once.
        if ((System.currentTimeMillis() - lasttiepianshowtime) < 1100l) {
            final Timer hideTimer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // The flag is checked again when the timer fires, since a native 3 click or
                    // dismiss may already have cleared it.
                    if (istiepianshowing) {
                        SDKWrapper.hideNativeAd();
                        istiepianshowing = false;
                        LoadFirstNative();
                        LoadSecondNative();
                        LoadThreeNative();
                    }
                    // Cancelling ends this one-shot Timer's thread after its single run.
                    hideTimer.cancel();
                }
            };
            hideTimer.schedule(task, 1400);
        } else {
            // Hiding resets the flag and requests all three native slots again.
            if (istiepianshowing) {
                SDKWrapper.hideNativeAd();
                istiepianshowing = false;
                LoadFirstNative();
                LoadSecondNative();
                LoadThreeNative();
            }
        }

    }

    /**
     * message ad
     */
    static void LoadFirstNative() {
        if (config == null) return;
        // Skipped when the id is empty or native 1 is already loaded, so repeated calls do not
        // reload a ready ad. The numeric arguments are passed unchanged to SDKWrapper.
        if (config.getNativeAdId() != null && !config.getNativeAdId().equals("") && !isfisrtnative) {
            Logger.log("loadNativeAd:" + config.getNativeAdId());
            SDKWrapper.loadNativeAd(config.getNativeAdId(), true, 0, 6, 340, 330, 0, 0, 0, 70, nativeAdListener_01);
        }
    }

    static void LoadSecondNative() {
        // Same guard for ntd2. This method does not check config.
        if (ntd2 != null && !ntd2.equals("") && !issecondnative) {
            Logger.log("loadNativeAd(2):" + ntd2);
            SDKWrapper.loadNativeAd(ntd2, true, 0, 6, 340, 330, 0, 0, 0, 70, nativeAdListener_02);
        }
    }

    static void LoadThreeNative() {
        // Same guard for ntd3.
        if (ntd3 != null && !ntd3.equals("") && !isthreenative) {
            Logger.log("loadNativeAd(3):" + ntd3);
            SDKWrapper.loadNativeAd(ntd3, true, 0, 6, 340, 330, 0, 0, 0, 70, nativeAdListener_03);
        }
    }

    static String qukankan() {
        // A fixed label passed as the third argument of every showNativeAd call.
        return "点击查看";
    }

    //the first popup always uses type 1, level 1
    public static void popupBonus(int type, int level) {
        // Counts calls under the "Bonus" key. Only the first call, with a count of 0, is forced to
        // type 1 and level 1. For example, two calls of (3, 5) send (1, 1) and then (3, 5),
        // leaving the count at 2.
        long bonusCount = getUserInfo("Bonus");
        if (bonusCount == 0) {
            SDKWrapper.popupBonus(1, 1);
        } else {
            SDKWrapper.popupBonus(type, level);
        }
        saveUserInfo("Bonus", 1 + bonusCount);
    }

    public static void showFloatBar() {
        Logger.log("----showFloatBar----");
        SDKWrapper.showFloatBar();
    }

    public static void hideFloatBar() {
        Logger.log("----hideFloatBar----");
        SDKWrapper.hideFloatBar();
    }

    public static void saveUserInfo(String key, long value) {
        // File is the package name plus ".v2.playerprefs", private to the app. Requires mcontext
        // from init.
        SharedPreferences userInfo = mcontext.getSharedPreferences(mcontext.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userInfo.edit();
        editor.putLong(key, value);
        // commit writes to disk synchronously on the calling thread.
        editor.commit();
    }

    public static long getUserInfo(String key) {
        SharedPreferences setting = mcontext.getSharedPreferences(mcontext.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
        // A missing key reads as 0, which popupBonus treats as its first call.
        return setting.getLong(key, 0l);
    }

    public static void showLoadingDialog(Context context) {
        try {
            // Each call builds a new dialog and replaces the field.
            alertDialog = new AlertDialog.Builder(context).create();
            // A ColorDrawable with no arguments is transparent, so only the custom layout is
            // visible.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            alertDialog.setCancelable(false);
            alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the search and back keys, so only code can close
                    // this dialog.
                    if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            alertDialog.show();
            // Set after show, so the layout replaces the content the AlertDialog installs while
            // showing.
            alertDialog.setContentView(R.layout.m_loading_alert);
            alertDialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissLoadingDialog() {
        try {
            // Only a dialog that is still showing is dismissed, so a second call does nothing.
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void showTestToast(String vv) {
        // Past a fixed millisecond timestamp this returns without a toast, so the messages appear
        // only before that moment.
        if (System.currentTimeMillis() > 1629468017000l) {
            return;
        }
        Toast.makeText(WrapperApplicationManager.getInstance().getApplication().getApplicationContext(), vv, Toast.LENGTH_SHORT).show();
    }

    //vivo未看完冗余处理
    public static void VivoNotSeccess(Activity activity) {
        try {
            Logger.log("---VivoNotSeccess---");
            // The dialog opens only when no rewarded ad has shown yet. It cannot be cancelled, and
            // its single button takes the failure path.
            if (rewardtoshow == false) {
                normalDialogbuilder = new AlertDialog.Builder(activity);
                normalDialogbuilder.setCancelable(false);
                normalDialogbuilder.setIcon(R.mipmap.app_icon);
                normalDialogbuilder.setTitle("激励获取失败");
                normalDialogbuilder.setMessage("奖励获取失败，点击返回游戏");
                normalDialogbuilder.setPositiveButton("回到游戏", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        RewardCallBackFail();
                    }
                });
                normalDialog = normalDialogbuilder.create();
                normalDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissVivoNotSeccessDialog() {
        try {
            Logger.log("---dismissVivoNotSeccessDialog---");
            // Called by rewarded completion callbacks, so a reward that finishes late closes a
            // pending failure dialog.
            if (normalDialog != null && normalDialog.isShowing()) {
                normalDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //定时调用
    private static Timer timer = null;

    private static void showFullscreenDelay() {
        // The first run comes after the interval plus 20 s, and later runs every interval plus 10
        // s. For example, an interval of 30 gives inter 40: first at 50000 ms, then every 40000
        // ms.
        if (fv_aotu != null && !fv_aotu.equals("")) {
            int inter = PolySDK.instance().getInterval(fv_aotu) + 10;
            Logger.log("AutoShowFullscreen sf inter:" + inter);
            timer = new Timer();
            timer.schedule(new TimerTaskFullscreenDelay(), (inter + 10) * 1000, inter * 1000);
        }
    }

    //定时显示自动
    static class TimerTaskFullscreenDelay extends TimerTask {
        @Override
        public void run() {
            // Each tick skips while any full-screen or rewarded ad is on screen, then shows
            // fv_aotu if it has at least 2 characters.
            try {
                Logger.log("----TimerTaskFullscreenDelay----");
                NetUtil.toCherkNet(WrapperApplicationManager.getInstance().getCurrentActivity());
                Logger.log("SDKWrapper.canShowAd():,sFullscreenShown:" + sFullscreenShown + ",sRewardVideoShown:" + sRewardVideoShown);
                if (sFullscreenShown || sRewardVideoShown) {
                    return;
                }
                Logger.log("----TimerTaskFullscreenDelay----run");
                if (fv_aotu != null && !fv_aotu.isEmpty() && fv_aotu.length() >= 2) {
                    Logger.log("fv_aotu:" + fv_aotu);
                    SDKWrapper.showFullscreenAd(fv_aotu);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //These methods are implemented in native code
    public native static void setApp(Context context);

    /**
     * Native entry points. onAdFailed is reached from RewardCallBackFail, and onCompleted from
     * RewardCallBackSeccess and test.
     */
    public native static void onAdFailed();

    public native static void onCompleted();

    //interstitial ad callback
    public static SDKWrapper.OnInterstitialAdListener interstitialAdListener = new SDKWrapper.OnInterstitialAdListener() {
        /**
         * The interstitial ad is shown successfully
         */
        @Override
        public void onAdShow() {
            Logger.log("--Interstitial--onAdShow--");
        }

        /**
         * Interstitial Ad Click Callback
         */
        @Override
        public void onAdClicked() {
            Logger.log("--Interstitial--onAdClicked--");
        }

        /**
         * The interstitial ad closes callback
         */
        @Override
        public void onAdDissmiss() {
            Logger.log("--Interstitial--onAdDissmiss--");
        }

        /**
         * Interstitial ad display failed, callback
         *
         * @param msg  error info
         * @param code state code
         */
        @Override
        public void onAdFailed(String msg, int code) {
            Logger.log(code + "--Interstitial--onAdFailed--" + msg);
        }

        /**
         * Error callback
         *
         * @param code state code
         * @param msg  error info
         */
        @Override
        public void onError(int code, String msg) {
            Logger.log(code + "--Interstitial--onError--" + msg);
        }

        @Override
        public void onAdLoaded() {
            Logger.log("--Interstitial--onAdLoaded--插屏1加载成功");
            // Marks the interstitial as loaded for the fallbacks in showNative01 and showNative02,
            // which clear it after showing.
            isfisrtinter = true;
        }
    };
    //full screen ad video callback
    public static SDKWrapper.OnFullScreenVideoAdListener fullScreenVideoAdListener_01 = new SDKWrapper.OnFullScreenVideoAdListener() {
        /**
         * Error callback
         *
         * @param code state code
         * @param msg  error info
         */
        @Override
        public void onError(int code, String msg) {
            Logger.log(code + "--FullScreen--onError--" + msg);
            // Every end or error callback clears sFullscreenShown, so the auto timer can run
            // again.
            sFullscreenShown = false;
        }

        @Override
        public void onFullScreenAdShow() {
            Logger.log("--FullScreen--onFullScreenAdShow--");
            // While true, TimerTaskFullscreenDelay skips its ticks.
            sFullscreenShown = true;
        }

        /**
         * Click callback for download
         */
        @Override
        public void onFullScreenAdVideoBarClick() {
            Logger.log("--FullScreen--onFullScreenAdVideoBarClick--");
        }

        /**
         * Callback when the ad video is finished
         */
        @Override
        public void onFullScreenAdVideoComplete() {
            Logger.log("--FullScreen--onFullScreenAdVideoComplete--");
        }

        /**
         * Ad video skipped
         */
        @Override
        public void onFullScreenAdSkippedVideo() {
            Logger.log("--FullScreen--onFullScreenAdSkippedVideo--");
            sFullscreenShown = false;
        }

        /**
         * ad closed callback
         */
        @Override
        public void onFullScreenAdClose() {
            Logger.log("--FullScreen--onFullScreenAdClose--");
            sFullscreenShown = false;
            rFullscreent = System.currentTimeMillis();
        }

        /**
         * Ad loaded
         */
        @Override
        public void onFullScreenAdLoaded() {
            Logger.log("--FullScreen--onFullScreenAdLoaded--");
        }

        /**
         * Ad failed; falls back to the second full screen ad
         */
        @Override
        public void onFullScreenAdFailed() {
            sFullscreenShown = false;
            Logger.log("--FullScreen--onFullScreenAdFailed--233全屏失败");
            showTestToast("--FullScreen--onFullScreenAdFailed--233全屏失败");
            // A failed config full-screen ad falls back to showFullscreenAd2, which tries fv2, the
            // interstitial or the config full-screen ad again.
            showFullscreenAd2();
        }
    };
    public static SDKWrapper.OnFullScreenVideoAdListener fullScreenVideoAdListener_02 = new SDKWrapper.OnFullScreenVideoAdListener() {
        /**
         * Error callback
         *
         * @param code state code
         * @param msg  error info
         */
        @Override
        public void onError(int code, String msg) {
            Logger.log(code + "--FullScreen2--onError--" + msg);
            sFullscreenShown = false;
        }

        @Override
        public void onFullScreenAdShow() {
            Logger.log("--FullScreen2--onFullScreenAdShow--");
            sFullscreenShown = true;
        }

        /**
         * Click callback for download
         */
        @Override
        public void onFullScreenAdVideoBarClick() {
            Logger.log("--FullScreen2--onFullScreenAdVideoBarClick--");
        }

        /**
         * Callback when the ad video is finished
         */
        @Override
        public void onFullScreenAdVideoComplete() {
            Logger.log("--FullScreen2--onFullScreenAdVideoComplete--");
        }

        /**
         * Ad video skipped
         */
        @Override
        public void onFullScreenAdSkippedVideo() {
            Logger.log("--FullScreen2--onFullScreenAdSkippedVideo--");
            sFullscreenShown = false;
        }

        /**
         * ad closed callback
         */
        @Override
        public void onFullScreenAdClose() {
            Logger.log("--FullScreen2--onFullScreenAdClose--");
            sFullscreenShown = false;
            rFullscreent = System.currentTimeMillis();
        }

        /**
         * Ad loaded
         */
        @Override
        public void onFullScreenAdLoaded() {
            Logger.log("--FullScreen2--onFullScreenAdLoaded--全屏2加载成功");
            // Consumed by showFullscreenAd2 and the native fallbacks, which show fv2 or the
            // full-screen path when it is set.
            issecondfull = true;
        }

        /**
         * Ad failed
         */
        @Override
        public void onFullScreenAdFailed() {
            Logger.log("--FullScreen2--onFullScreenAdFailed--");
            sFullscreenShown = false;
        }
    };
    public static SDKWrapper.OnFullScreenVideoAdListener fullScreenVideoAdListener_Auto = new SDKWrapper.OnFullScreenVideoAdListener() {
        /**
         * Error callback
         *
         * @param code state code
         * @param msg  error info
         */
        @Override
        public void onError(int code, String msg) {
            Logger.log(code + "--FullScreen_Auto--onError--" + msg);
            sFullscreenShown = false;
        }

        @Override
        public void onFullScreenAdShow() {
            Logger.log("--FullScreen_Auto--onFullScreenAdShow--");
            sFullscreenShown = true;
        }

        /**
         * Click callback for download
         */
        @Override
        public void onFullScreenAdVideoBarClick() {
            Logger.log("--FullScreen_Auto--onFullScreenAdVideoBarClick--");
        }

        /**
         * Callback when the ad video is finished
         */
        @Override
        public void onFullScreenAdVideoComplete() {
            Logger.log("--FullScreen_Auto--onFullScreenAdVideoComplete--");
        }

        /**
         * Ad video skipped
         */
        @Override
        public void onFullScreenAdSkippedVideo() {
            Logger.log("--FullScreen_Auto--onFullScreenAdSkippedVideo--");
            sFullscreenShown = false;
        }

        /**
         * ad closed callback
         */
        @Override
        public void onFullScreenAdClose() {
            Logger.log("--FullScreen_Auto--onFullScreenAdClose--");
            // Unlike the other full-screen listeners, closing here does not update rFullscreent.
            sFullscreenShown = false;
        }

        /**
         * Ad loaded
         */
        @Override
        public void onFullScreenAdLoaded() {
            Logger.log("--FullScreen_Auto--onFullScreenAdLoaded--全屏_Auto加载成功");
            // Sets the same issecondfull flag as fullScreenVideoAdListener_02, so a loaded fv_aotu
            // also makes the fv2 paths treat a full-screen ad as ready.
            issecondfull = true;
        }

        /**
         * Ad failed
         */
        @Override
        public void onFullScreenAdFailed() {
            Logger.log("--FullScreen_Auto--onFullScreenAdFailed--");
            sFullscreenShown = false;
        }
    };
    //reward video ad callback
    public static SDKWrapper.OnRewardedVideoListener rewardedVideoListener_01 = new SDKWrapper.OnRewardedVideoListener() {
        /**
         * Error callback
         *
         * @param code state code
         * @param msg  error info
         */
        @Override
        public void onError(int code, String msg) {
            Logger.log(code + "--rewarded--onError-加载失败-" + msg);
        }

        /**
         * reward video ad is displayed
         */
        @Override
        public void onAdShow() {
            Logger.log("--rewarded--onAdShow--");
            // The ad is on screen, so the loading dialog closes and the pending rewardTimeout is
            // removed before it can report failure.
            rewardtoshow = true;
            dismissLoadingDialog();
            handler.removeCallbacks(rewardTimeout);
            sRewardVideoShown = true;
        }

        /**
         * Reward video clicked
         */
        @Override
        public void onAdVideoClick() {
            Logger.log("--rewarded--onAdVideoClick--");
            // Clicking clears the shown state that rewardTimeout and VivoNotSeccess check.
            rewardtoshow = false;
        }

        /**
         * Reward video closed
         */
        @Override
        public void onAdClose() {
            Logger.log("--rewarded--onAdClose--");
            rewardtoshow = false;
            rFullscreent = System.currentTimeMillis();
            dismissLoadingDialog();
            sRewardVideoShown = false;
        }

        /**
         * Reward video viewing completed
         */
        @Override
        public void onVideoComplete() {
            Logger.log("--rewarded--onVideoComplete--");
            // Completion closes both dialogs and then grants the reward.
            dismissLoadingDialog();
            dismissVivoNotSeccessDialog();
            RewardCallBackSeccess();
            sRewardVideoShown = false;
            boolean isoppo = config.isUseHeyTap();
            // Only under isUseHeyTap does completion also clear rewardtoshow; the other configs
            // rely on the close callback.
            if (isoppo) {
                rewardtoshow = false;
            }
        }

        /**
         * Reward video playback error
         */
        @Override
        public void onVideoError() {
            Logger.log("--rewarded--onVideoError--233显示失败");
            showTestToast("--rewarded--onVideoError--233激励显示失败");
            boolean isvivo = config.isUseVivo();
            // Under isUseVivo a playback error takes the failure path at once. Otherwise only the
            // shown flag is cleared here.
            if (isvivo) {
                RewardCallBackFail();
            } else {
                sRewardVideoShown = false;
            }
        }

        /**
         * The reward video was skipped
         */
        @Override
        public void onSkippedVideo() {
            Logger.log("--rewarded--onSkippedVideo--");
            sRewardVideoShown = false;
        }

        /**
         * Reward video failed to load
         */
        @Override
        public void onAdFailed() {
            // A load failure is only logged. If showRewardedAd posted the timeout, failure is
            // reported when it fires.
            Logger.log("--rewarded--onAdFailed--");
        }

        /**
         * Reward video loading success callback
         */
        @Override
        public void onRewardedVideoAdLoaded() {
            Logger.log("--rewarded--onRewardedVideoAdLoaded--");
        }
    };
    public static SDKWrapper.OnRewardedVideoListener rewardedVideoListener_02 = new SDKWrapper.OnRewardedVideoListener() {
        /**
         * Error callback
         *
         * @param code state code
         * @param msg  error info
         */
        @Override
        public void onError(int code, String msg) {
            Logger.log(code + "--rewarded2--onError--" + msg);
        }

        /**
         * reward video ad is displayed
         */
        @Override
        public void onAdShow() {
            Logger.log("--rewarded2--onAdShow--");
            rewardtoshow = true;
            // rv2 is shown from showRV2, and its show also removes any pending rewardTimeout.
            handler.removeCallbacks(rewardTimeout);
            sRewardVideoShown = true;
        }

        /**
         * Reward video clicked
         */
        @Override
        public void onAdVideoClick() {
            Logger.log("--rewarded2--onAdVideoClick--");
            rewardtoshow = false;
        }

        /**
         * Reward video closed
         */
        @Override
        public void onAdClose() {
            Logger.log("--rewarded2--onAdClose--");
            rewardtoshow = false;
            sRewardVideoShown = false;
            rFullscreent = System.currentTimeMillis();
        }

        /**
         * Reward video viewing completed
         */
        @Override
        public void onVideoComplete() {
            Logger.log("--rewarded2--onVideoComplete--");
            // Finishing rv2 grants nothing to the game; it only clears the shown flag.
            sRewardVideoShown = false;
        }

        /**
         * Reward video playback error
         */
        @Override
        public void onVideoError() {
            Logger.log("--rewarded2--onVideoError--");
            sRewardVideoShown = false;
        }

        /**
         * The reward video was skipped
         */
        @Override
        public void onSkippedVideo() {
            Logger.log("--rewarded2--onSkippedVideo--");
            sRewardVideoShown = false;
        }

        /**
         * Reward video failed to load
         */
        @Override
        public void onAdFailed() {
            Logger.log("--rewarded2--onAdFailed--");
            sRewardVideoShown = false;
        }

        /**
         * Reward video loading success callback
         */
        @Override
        public void onRewardedVideoAdLoaded() {
            Logger.log("--rewarded2--onRewardedVideoAdLoaded--激励2加载成功");
            // showRV2 checks this to decide whether to show rv2 or reload it.
            issecondreward = true;
        }
    };
    public static SDKWrapper.OnRewardedVideoListener rewardedVideoListener_03 = new SDKWrapper.OnRewardedVideoListener() {
        /**
         * Error callback
         *
         * @param code state code
         * @param msg  error info
         */
        @Override
        public void onError(int code, String msg) {
            Logger.log(code + "--rewarded-03-onError--" + msg);
        }

        /**
         * reward video ad is displayed
         */
        @Override
        public void onAdShow() {
            Logger.log("--rewarded-03-onAdShow--");
            // rv3 is the retry ad, so its show ends the pending reward request like listener 1
            // does.
            rewardtoshow = true;
            sRewardVideoShown = true;
            handler.removeCallbacks(rewardTimeout);
            dismissLoadingDialog();
        }

        /**
         * Reward video clicked
         */
        @Override
        public void onAdVideoClick() {
            Logger.log("--rewarded-03-onAdVideoClick--");
            rewardtoshow = false;
        }

        /**
         * Reward video closed
         */
        @Override
        public void onAdClose() {
            Logger.log("--rewarded-03-onAdClose--");
            rewardtoshow = false;
            rFullscreent = System.currentTimeMillis();
            sRewardVideoShown = false;
            dismissLoadingDialog();
        }

        /**
         * Reward video viewing completed
         */
        @Override
        public void onVideoComplete() {
            Logger.log("--rewarded-03-onVideoComplete--");
            dismissLoadingDialog();
            dismissVivoNotSeccessDialog();
            // A finished rv3 grants the reward the same way listener 1 does.
            RewardCallBackSeccess();
            sRewardVideoShown = false;
        }

        /**
         * Reward video playback error
         */
        @Override
        public void onVideoError() {
            Logger.log("--rewarded-03-onVideoError--");
            sRewardVideoShown = false;
            // jili233lai was cleared in showRV3, so this reports the failure instead of retrying.
            RewardCallBackFail();
        }

        /**
         * The reward video was skipped
         */
        @Override
        public void onSkippedVideo() {
            Logger.log("--rewarded-03-onSkippedVideo--");
            sRewardVideoShown = false;
        }

        /**
         * Reward video failed to load
         */
        @Override
        public void onAdFailed() {
            Logger.log("--rewarded-03-onAdFailed--");
            sRewardVideoShown = false;
        }

        /**
         * Reward video loading success callback
         */
        @Override
        public void onRewardedVideoAdLoaded() {
            Logger.log("--rewarded-03-onRewardedVideoAdLoaded--激励3加载成功");
        }
    };

    //ad callback
    public static SDKWrapper.OnNativeAdListener nativeAdListener_01 = new SDKWrapper.OnNativeAdListener() {
        /**
         * advertisement is displayed
         */
        @Override
        public void onAdShow() {
            Logger.log("--nativeAdListener_01--onAdShow--");
            // The banner is hidden whenever native ad 1 appears.
            hideBannerAd();
        }

        /**
         * ad clicked
         */
        @Override
        public void onAdClicked() {
            Logger.log("--nativeAdListener_01--onAdClicked--");
            // Clicking or dismissing requests a new native 1. Its flag was cleared when the show
            // task ran, so the load guard passes.
            LoadFirstNative();
        }

        /**
         * The ad is dismissed
         */
        @Override
        public void onAdDissmiss() {
            Logger.log("--nativeAdListener_01--onAdDissmiss--");
            LoadFirstNative();
        }

        /**
         * Ad failed to display, callback
         *
         * @param msg      error info
         * @param code     state code
         */
        @Override
        public void onAdFailed(String msg, int code) {
            Logger.log(code + "--nativeAdListener_01--onAdFailed--" + msg);
        }

        /**
         * Error callback
         *
         * @param code state code
         * @param msg  error info
         */
        @Override
        public void onError(int code, String msg) {
            Logger.log(code + "--nativeAdListener_01--onError--" + msg);
        }

        @Override
        public void onAdLoaded() {
            Logger.log("--nativeAdListener_01--onAdLoaded--信息流1加载成功");
            // Lets showNative01 show this ad and stops LoadFirstNative from reloading it.
            isfisrtnative = true;
        }
    };
    public static SDKWrapper.OnNativeAdListener nativeAdListener_02 = new SDKWrapper.OnNativeAdListener() {
        /**
         * advertisement is displayed
         */
        @Override
        public void onAdShow() {
            Logger.log("--nativeAdListener_02--onAdShow--");
        }

        /**
         * ad clicked
         */
        @Override
        public void onAdClicked() {
            Logger.log("--nativeAdListener_02--onAdClicked--");
            // Reloads ntd2 after use. Its flag was cleared when showNative02 ran.
            LoadSecondNative();
        }

        /**
         * The ad is dismissed
         */
        @Override
        public void onAdDissmiss() {
            Logger.log("--nativeAdListener_02--onAdDissmiss--");
            LoadSecondNative();
        }

        /**
         * Ad failed to display, callback
         *
         * @param msg      error info
         * @param code     state code
         */
        @Override
        public void onAdFailed(String msg, int code) {
            Logger.log(code + "--nativeAdListener_02--onAdFailed--" + msg);
        }

        /**
         * Error callback
         *
         * @param code state code
         * @param msg  error info
         */
        @Override
        public void onError(int code, String msg) {
            Logger.log(code + "--nativeAdListener_02--onError--" + msg);
        }

        @Override
        public void onAdLoaded() {
            Logger.log("--nativeAdListener_02--onAdLoaded--信息流2加载成功");
            // Lets showNative02 show ntd2.
            issecondnative = true;
        }
    };
    public static SDKWrapper.OnNativeAdListener nativeAdListener_03 = new SDKWrapper.OnNativeAdListener() {
        /**
         * advertisement is displayed
         */
        @Override
        public void onAdShow() {
            Logger.log("--nativeAdListener_03--onAdShow--");
        }

        /**
         * ad clicked
         */
        @Override
        public void onAdClicked() {
            Logger.log("--nativeAdListener_03--onAdClicked--");
            LoadThreeNative();
            // Clearing this makes a later hideCenterNativeAd call skip its hide and reload.
            istiepianshowing = false;
        }

        /**
         * The ad is dismissed
         */
        @Override
        public void onAdDissmiss() {
            Logger.log("--nativeAdListener_03--onAdDissmiss--");
            LoadThreeNative();
            istiepianshowing = false;
        }

        /**
         * Ad failed to display, callback
         *
         * @param msg      error info
         * @param code     state code
         */
        @Override
        public void onAdFailed(String msg, int code) {
            Logger.log("--nativeAdListener_03--onAdFailed--" + msg);
        }

        /**
         * Error callback
         *
         * @param code state code
         * @param msg  error info
         */
        @Override
        public void onError(int code, String msg) {
            Logger.log("--nativeAdListener_03--onError--" + msg);
        }

        @Override
        public void onAdLoaded() {
            Logger.log("--nativeAdListener_03--onAdLoaded--信息流贴片3加载成功");
            // Lets showNative03 show ntd3.
            isthreenative = true;
        }
    };

    static boolean isToshow233Full(String id) {
        // The interval is in seconds, and delta is the seconds since the last display; a
        // never-shown id has lastDisplayTime 0, so delta is large.
        long interval = PolySDK.instance().getInterval(id);
        long lastDisplayTime = SDKWrapper.getLastDisplayTime(id);
        long delta = Math.abs(System.currentTimeMillis() - lastDisplayTime);
        delta = delta / 1000;
        Logger.log("lastDisplayTime：" + lastDisplayTime + ",delta:" + delta + ",interval:" + interval);
        if (delta >= interval) {
            // A never-shown id also needs the game to have run for interval seconds. For example,
            // with interval 60 it first passes 60 s after BrabeDexApp.gamestarttime.
            if (System.currentTimeMillis() - BrabeDexApp.gamestarttime >= 1000 * interval || lastDisplayTime != 0) {
                return true;
            }
        }
        Logger.log("isToshow233Full:position " + id + " time interval too short：" + lastDisplayTime);
        return false;
    }

    static boolean isToshowFull(String id) {
        long interval = PolySDK.instance().getInterval(id);
        long lastDisplayTime = SDKWrapper.getLastDisplayTime(id);
        long delta = Math.abs(System.currentTimeMillis() - lastDisplayTime);
        delta = delta / 1000;
        Logger.log("lastDisplayTime：" + lastDisplayTime + ",delta:" + delta + ",interval:" + interval);
        // Uses only the display gap. A never-shown id, with lastDisplayTime 0, passes immediately.
        if (delta < interval) {
            Logger.log("isToshowFull:position " + id + " time interval too short：" + lastDisplayTime);
            return false;
        }
        return true;
    }
}
