/*
 * Runs the whole app once under Robolectric and prints what each step changed. It launches
 * MainActivity, plays the privacy Agree and the permission grant by hand, then calls each Helper
 * and SDKWrapper ad entry in turn. Robolectric records started activities instead of opening them,
 * so each one (privacy, splash) is fetched as an intent and built here. After each call, settle
 * lets background work and queued UI work run. showViews then prints the content views. The
 * privacy dialog is kept in one variable and reused at the bonus step to tell a new dialog from
 * the old one.
 */
package com.brabedex.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.garlara.sdkwrapper.R;
import com.garlara.sdkwrapper.SDKWrapper;
import com.garlara.sdkwrapper.WrapperPrivacyActiviry;
import com.valtevio.ad.ydadlib.YunSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import configserver.ConfigServer;

/**
 * The start: runs the app from its launcher activity in Robolectric, the Android host, with the
 * config server stand-in on this machine. The host's part (the permission answer, the privacy
 * screen's Agree) and the game scripts' calls to Helper are played here, each once, in order.
 * The app's log goes to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /**
     * These four names are both granted in the shadow application and passed to
     * onRequestPermissionsResult, so the grant results array below must have the same length of
     * four.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * The blank line and "===" prefix set each step apart from the app's log lines, which also go
     * to standard output.
     */
    private static void step(String what) {
        System.out.println();
        System.out.println("=== " + what);
    }

    /**
     * Lets background work (the config request, timers) finish and runs what the UI thread has due.
     */
    private static void settle(long millis) throws InterruptedException {
        // Each pass sleeps 20 ms of real time and then moves the paused main looper 100 ms
        // forward, running whatever became due. The do/while runs at least once, even for 0. A
        // pass takes at least 20 ms, so settle(300) makes at most about 15 passes and moves the
        // looper clock up to about 1.5 s.
        long end = System.currentTimeMillis() + millis;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Counts the view itself and, recursively, every descendant that is an instance of type; a
     * FrameLayout holding two TextViews and one ImageView gives 2 for TextView.
     */
    private static int count(View view, Class<?> type) {
        int n = type.isInstance(view) ? 1 : 0;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                n += count(group.getChildAt(i), type);
            }
        }
        return n;
    }

    /**
     * Only the direct children of android.R.id.content are listed. A layout added with
     * addContentView, such as the banner's, shows up here as an extra child.
     */
    private static void showViews(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            System.out.println("    content view " + i + ": " + child.getClass().getSimpleName()
                    + (child.getVisibility() == View.VISIBLE ? " visible" : " hidden") + ", ad views inside: " + count(child, android.widget.TextView.class));
        }
    }

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output from both the game (tag Helper) and the wrapper (tag
        // SDKWrapper) to standard output, so it interleaves with the step lines.
        ShadowLog.stream = System.out;
        // Started before the activity so the server is already answering when the SDK init, run at
        // the permission step, makes its request.
        ConfigServer.start();

        step("launch MainActivity");
        // setup() takes MainActivity through create, start and resume, so its onCreate runs
        // Helper.init and the SDK start. The privacy screen it starts is only recorded as an
        // intent.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent privacyIntent = shadowOf(main.get()).getNextStartedActivity();
        System.out.println("    started: " + privacyIntent.getComponent().getClassName());

        step("privacy screen: Agree");
        ActivityController<WrapperPrivacyActiviry> privacy = Robolectric.buildActivity(WrapperPrivacyActiviry.class, privacyIntent).setup();
        // The latest dialog here is the one the privacy activity showed; it stays in `dialog` so
        // the bonus step can tell a new dialog from it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking Agree is what makes the privacy activity request permissions, which the next
        // line reads back.
        dialog.getWindow().findViewById(R.id.wrapper_dialog_tv_agree).performClick();
        System.out.println("    permissions asked: " + String.join(", ", shadowOf(privacy.get()).getLastRequestedPermission().requestedPermissions));
        // The privacy activity is taken through pause, stop and destroy before the system answer
        // is played.
        privacy.pause().stop().destroy();

        step("system: permissions granted");
        // Granting in the shadow application makes later permission checks pass. The direct call
        // uses request code 1, the only code MainActivity acts on (it then runs
        // SDKHelper.initSDK). Each 0 equals PackageManager.PERMISSION_GRANTED.
        shadowOf((Application) main.get().getApplicationContext()).grantPermissions(PERMISSIONS);
        main.get().onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0, 0, 0});
        // Three seconds covers the config request and the SDK init callback before issdked and the
        // views are printed.
        settle(3000);
        System.out.println("    sdk initialised: " + BrabeDexApp.issdked);
        showViews(main.get());

        step("Helper.showBannerAd");
        // Show, hide and show again: the second show is on the same activity, so it reuses the
        // banner layout, and the content view count should not grow.
        Helper.showBannerAd();
        settle(300);
        showViews(main.get());
        step("Helper.hideBannerAd");
        Helper.hideBannerAd();
        settle(300);
        showViews(main.get());
        step("Helper.showBannerAd");
        Helper.showBannerAd();
        settle(300);
        showViews(main.get());

        step("Helper.showInterstitialAd");
        Helper.showInterstitialAd();
        settle(2500);

        step("Helper.showRewardedAd");
        Helper.showRewardedAd();
        settle(1000);

        step("Helper.showNative01");
        Helper.showNative01();
        settle(1500);
        showViews(main.get());

        step("Helper.showNative03, Helper.hideCenterNativeAd");
        Helper.showNative03();
        settle(700);
        showViews(main.get());
        Helper.hideCenterNativeAd();
        settle(2000);
        showViews(main.get());

        step("SDKWrapper.showSplashAd");
        // "" selects the splash id from SDKWrapperConfig.
        SDKWrapper.showSplashAd("");
        settle(300);
        // The splash ad is opened as its own activity, so its intent is taken from MainActivity's
        // started list and built by hand.
        Intent splashIntent = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<YunSplashActivity> splash = Robolectric.buildActivity(YunSplashActivity.class, splashIntent).setup();
        settle(500);
        // true means the splash activity finished on its own within the half second of settling.
        System.out.println("    splash finished: " + splash.get().isFinishing());

        step("Helper.showFloatBar");
        Helper.showFloatBar();
        settle(300);
        showViews(main.get());
        step("Helper.hideFloatBar");
        Helper.hideFloatBar();
        settle(300);
        showViews(main.get());

        step("Helper.popupBonus(3, 5) twice");
        Helper.popupBonus(3, 5);
        settle(300);
        // Only a dialog other than the privacy one that is still showing counts, so the old Agree
        // dialog cannot give a false true.
        System.out.println("    dialog shown: " + (ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing()));
        Helper.popupBonus(3, 5);
        settle(300);
        // The second popup is made before the count is read, so the printed value reflects both
        // calls.
        System.out.println("    Bonus count: " + Helper.getUserInfo("Bonus"));

        step("Helper.getText");
        // Each sample string is printed beside what Helper.getText returns for it.
        for (String text : new String[]{"Start", "Get 5 Coins", "Level 12 of 30", "Good luck"}) {
            System.out.println("    \"" + text + "\" -> \"" + Helper.getText(text) + "\"");
        }

        step("Helper.Lun");
        Helper.Lun();
        // Lun gets the longest wait of the late steps before the run ends.
        settle(2500);
        System.out.println();
    }
}
