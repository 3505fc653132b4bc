/*
 * Covers the interstitial and the first, second and automatic full-screen slots, each in its own
 * test with a fresh launch. Log lines are polled with exact counts. The interval rules are checked
 * by shifting BrabeDexApp.gamestarttime and recording a display time directly.
 */
package com.brabedex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlara.sdkwrapper.SDKWrapper;
import com.valtevio.ad.ydadlib.manager.YunAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The interstitial and the full screen video, and the full screen interval rules.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAndFullscreenTest {

    private static void launch() {
        BrabeDexApp.issdked = false; // a later method of this class waits for its own init
        TestApp.launch();
    }

    private static boolean seen(String line, int times) {
        // Waits for an exact count, so an extra log line fails the check just as a missing one
        // does.
        return TestApp.waitUntil(() -> TestApp.count("Helper", line) == times, 5000);
    }

    @Test
    public void interstitialShowsClosesAndReloads() {
        launch();
        // fv2 (3007) is due and loaded: the game's call shows it
        Helper.showInterstitialAd();
        assertTrue(seen("--FullScreen2--onFullScreenAdShow--", 1));
        // next accepted call: fv2's 30 s are not over, so the interstitial 3003 shows
        Helper.lcha = 0;
        Helper.showInterstitialAd();
        assertTrue(seen("--Interstitial--onAdDissmiss--", 1));
        // Exactly one show before the dismiss.
        assertEquals(1, TestApp.count("Helper", "--Interstitial--onAdShow--"));
        // the close reloads it
        assertTrue(seen("--Interstitial--onAdLoaded--插屏1加载成功", 2));
    }

    @Test
    public void fullscreenShowsByPositionAndFallsBack() {
        launch();
        // Position 3004 shows through the first full-screen listener and closes.
        SDKWrapper.showFullscreenAd("3004");
        assertTrue(seen("--FullScreen--onFullScreenAdClose--", 1));
        assertEquals(1, TestApp.count("Helper", "--FullScreen--onFullScreenAdShow--"));

        // closed position: an error to the listener it was loaded with
        SDKWrapper.loadFullscreenAd("3013", Helper.fullScreenVideoAdListener_02);
        // Settles so the load has finished before the show.
        TestApp.settle(100);
        SDKWrapper.showFullscreenAd("3013");
        // The error goes to listener_02, the listener the ad was loaded with, with code -1 and the
        // message "ad closed".
        assertEquals(1, TestApp.count("Helper", "-1--FullScreen2--onError--ad closed"));

        // fvaotu timer: skips while a full screen ad shows, else shows 3008
        Helper.sFullscreenShown = true;
        // run is called directly on the test thread, not scheduled.
        new Helper.TimerTaskFullscreenDelay().run();
        TestApp.settle(100);
        assertEquals(0, TestApp.count("Helper", "--FullScreen_Auto--onFullScreenAdShow--"));
        Helper.sFullscreenShown = false;
        new Helper.TimerTaskFullscreenDelay().run();
        assertTrue(seen("--FullScreen_Auto--onFullScreenAdShow--", 1));

        // the first slot's failure falls back to fv2
        Helper.fullScreenVideoAdListener_01.onFullScreenAdFailed();
        assertTrue(seen("--FullScreen2--onFullScreenAdShow--", 1));
    }

    @Test
    public void fullscreenIntervalRules() {
        launch();
        // 3004: interval 30 s, never shown
        assertTrue(Helper.isToshowFull("3004"));
        assertFalse(Helper.isToshow233Full("3004"));
        BrabeDexApp.gamestarttime -= 30000;
        assertTrue(Helper.isToshow233Full("3004"));
        YunAdManager.getInstance().recordDisplayTime("3004");
        // Recording a display restarts the interval, so both checks turn false.
        assertFalse(Helper.isToshowFull("3004"));
        assertFalse(Helper.isToshow233Full("3004"));
    }
}
