/*
 * Shows a full-screen splash ad in its own activity and closes the activity once the ad ends or
 * fails. A caller uses startSplashActivity to store the config, position id and listener in static
 * fields before launching. onCreate then sets up the window, finds the container and calls
 * loadSplashAd, whose success callback calls showSplashAd. Every outcome is reported to the static
 * listener when one is set, and load failure, timeout, show failure, skip and dismissal all go
 * through goToMainActivity. Flags set in onPause and onStop decide whether coming back to the
 * activity closes it.
 */
package com.valtevio.ad.ydadlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.valtevio.ad.ydadlib.network.AdPosition;
import com.valtevio.ad.ydadlib.network.AdConfig;
import com.valtevio.ad.ydadlib.poly.utils.AdUnitIdHelper;
import com.valtevio.ad.ydadlib.poly.utils.AdLog;

public class YunSplashActivity extends Activity {

    /**
     * Load timeout in milliseconds, handed to the ad slot builder; when it runs out the SDK calls
     * onAdLoadTimeout.
     */
    private final static int SPLASH_AD_TIMOUT = 4000;

    /**
     * These static fields are shared between startSplashActivity and the activity instance, so
     * they must be set before the activity starts.
     */
    private static String sPositionid;
    private static AdConfig sYunData;
    private static AdPosition sYunPosition;
    private static OnSplashAdListener sListener;
    private FrameLayout splashContainer;
    /**
     * Set in onStop, so once the activity has been fully hidden, the next onResume closes it.
     */
    private boolean mForceGoMain;

    /**
     * Set in showSplashAd when the loaded ad's network platform id is 6; together with onPaused
     * and baiduSplashAdClicked it stops onAdDismiss from closing and leaves closing to onResume.
     */
    private boolean isBaiduSplashAd = false;// 百度开屏广告是否显示了
    private boolean onPaused = false;//  记录onPause生命周期
    private boolean baiduSplashAdClicked = false;// 点击百度的开屏广告进入详情页。为了区分直接关闭的广告


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature must run before setContentView or the window throws; on API 28 and
        // up the layout also extends into the display cutout so the ad can cover the whole screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);

        // The layout and ids are looked up by name at runtime, so the host package must hold
        // resources with these names; a missing name yields id 0.
        View view = View.inflate(this, getResources().getIdentifier("yun_splash_activity", "layout", getPackageName()), null);

        Resources resources = getResources();
        int splashImageDrawableId_v = getResources().getIdentifier("yun_android_v_splash", "drawable", getPackageName());
        int splashImageDrawableId_h = getResources().getIdentifier("yun_android_h_splash", "drawable", getPackageName());
        int orientation = resources.getConfiguration().orientation;


        setContentView(view);

        // The container must be found before loadSplashAd, because showSplashAd renders into it
        // and goToMainActivity clears it.
        splashContainer = findViewById(getResources().getIdentifier("yun_splash_container", "id", getPackageName()));
        loadSplashAd();
    }

    /**
     * Shared exit for every closing path: it clears the ad views, then finishes the activity.
     */
    private void goToMainActivity() {
        splashContainer.removeAllViews();
        finish();

    }

    private void loadSplashAd() {
        // The static config is unset when the activity is launched other than through
        // startSplashActivity, so it closes at once.
        if (sYunData == null) {
            finish();
            return;
        }

        // 拿到OpenID映射的UnitID
        AdPosition pos = sYunData.getAdPostionById(sPositionid);
        // The unit id comes from AdUnitIdHelper using type 1 and the position id; the same id is
        // used for the GMSplashAd and for the Pangle request info.
        String codeId = AdUnitIdHelper.getInstance().getAdUnitId(1, sPositionid);

        AdLog.debug("splash code id:" + codeId);
        sTTSplashAd = new GMSplashAd(this, codeId);

        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(1080, 1920)//根据广告平台选择的尺寸，传入同比例尺寸的广告，避免变形
                .setTimeOut(SPLASH_AD_TIMOUT)
                .setSplashButtonType(1) // 设置开屏点击按钮的类型
                .setDownloadType(1) // 设置下载类型：允许弹出 0 或者不允许弹出 1 二次确认框
                .build();
        // Pairs the vendor app id from the config with the same code id for the Pangle network
        // request.
        PangleNetworkRequestInfo networkRequestInfo = new PangleNetworkRequestInfo(sYunData.getVendorAppId(), codeId);
        sTTSplashAd.loadAd(adSlot, networkRequestInfo, new GMSplashAdLoadCallback() {

            @Override
            public void onSplashAdLoadSuccess() {
                AdLog.debug("onSplashAdLoadSuccess adNetworkPlatformId: " + sTTSplashAd.getAdNetworkPlatformId()
                        + "   adNetworkRitId："
                        + sTTSplashAd.getAdNetworkRitId()
                        + "   preEcpm: " + sTTSplashAd.getPreEcpm());

                // Load success is reported with null ad info, and only then is the ad shown.
                if (sListener != null) {
                    sListener.onSplashAdLoad(null);
                }

                showSplashAd();
            }

            @Override
            public void onSplashAdLoadFail(AdError error) {
                AdLog.debug("onSplashAdLoadFail load splash ad error :" + error.message + " code:" + error.code);

                if (sListener != null) {
                    sListener.onError(error.code, error.message);
                }

                // On load failure, timeout or show failure the activity always closes, so the user
                // is never left on a blank splash.
                goToMainActivity();
            }

            @Override
            public void onAdLoadTimeout() {
                AdLog.debug("onSplashAdLoadSuccess");

                if (sListener != null) {
                    sListener.onTimeout();
                }
                goToMainActivity();

            }

        });
    }

    private void showSplashAd() {
        if (sTTSplashAd != null) {
            AdLog.debug("showSplashAd container:" + splashContainer);

            sTTSplashAd.setAdSplashListener(new GMSplashAdListener() {
                //开屏广告展示
                @Override
                public void onAdShow() {
                    AdLog.debug("onAdShow");
                    // Records the impression on the AdPosition captured in startSplashActivity:
                    // the time in epoch milliseconds and one more show.
                    sYunPosition.setLastDisplayTime(System.currentTimeMillis());
                    sYunPosition.addCurrentShowCount();

                    if (sListener != null) {
                        sListener.onAdShow(null, 0);
                    }
                }

                //开屏广告展示失败回调
                @Override
                public void onAdShowFail(AdError adError) {
                    AdLog.debug("onAdShowFail error:" + adError.toString());

                    if (sListener != null) {
                        sListener.onError(adError.code, adError.message);
                    }
                    goToMainActivity();
                }

                //开屏广告点击
                @Override
                public void onAdClicked() {
                    AdLog.debug("onAdClicked");
                    if (sListener != null) {
                        sListener.onAdClicked(null, 0);
                    }
                    // Marks the click so that a dismissal while the activity is paused on the ad's
                    // detail page does not close it right away.
                    baiduSplashAdClicked = true;
                }

                //开屏广告点击跳过
                @Override
                public void onAdSkip() {
                    AdLog.debug("onAdSkip");
                    if (sListener != null) {
                        sListener.onAdSkip();
                    }
                    goToMainActivity();
                }

                //开屏广告时间结束
                @Override
                public void onAdDismiss() {
                    AdLog.debug("onAdDismiss");
                    if (sListener != null) {
                        sListener.onAdTimeOver();
                    }
                    // Example: the platform id is 6, the user clicks, onPause runs, then
                    // onAdDismiss fires; the method returns here and onResume closes the activity
                    // once the user comes back.
                    if (isBaiduSplashAd && onPaused && baiduSplashAdClicked) return;
                    goToMainActivity();
                }
            });

            // Set before showAd, so the flag is ready for the dismiss and resume checks.
            isBaiduSplashAd = (sTTSplashAd.getAdNetworkPlatformId() == 6);

            sTTSplashAd.showAd(splashContainer);
        }
    }

    /**
     * A static ad handle shared by the load and show callbacks; it is released in onDestroy.
     */
    private static GMSplashAd sTTSplashAd;


    /**
     * Stores the arguments in static fields that the new instance reads, so a second call
     * overwrites those of the first; yunData must be non-null because getAdPostionById is called
     * on it.
     */
    public static void startSplashActivity(Context context, AdConfig yunData, String positionid,
                                           OnSplashAdListener listener) {
        sListener = listener;
        sYunData = yunData;
        sPositionid = positionid;

        sYunPosition = yunData.getAdPostionById(sPositionid);

        Intent intent = new Intent(context, YunSplashActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sTTSplashAd != null) {
            sTTSplashAd.destroy();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        onPaused = true;
    }

    @Override
    protected void onResume() {
        // After onStop has set mForceGoMain, returning to the activity closes it instead of
        // leaving it on the splash screen.
        if (mForceGoMain) {
            goToMainActivity();
        }
        // This is the deferred close for the click path that onAdDismiss skipped.
        if (isBaiduSplashAd && onPaused && baiduSplashAdClicked) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }


}
