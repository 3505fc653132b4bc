/*
 * Checks that a rewarded show grants the reward through a loading dialog and hides the Unity
 * banner. It also checks that asking for readiness after the ad is used up starts exactly one
 * load, even when asked twice.
 */
package com.brabedex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.garlara.sdkwrapper.SDKWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rewarded video, and isRewardedVideoAdReady's reload.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedTest {

    @Test
    public void rewardedAdGrantsTheReward() {
        BrabeDexApp.issdked = false; // a later method of this class waits for its own init
        TestApp.launch();
        Helper.showRewardedAd();
        // The loading dialog appears at once, before the reward.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(TestApp.waitUntil(() -> TestApp.count("BrabeDexNative", "onCompleted: reward granted") == 1, 5000));
        // The Unity side is told to hide its banner.
        assertTrue(TestApp.log("Unity").contains("UnitySendMessage MobieAdsScripts.HideBanner(\"\")"));
        assertFalse(loading.isShowing());
    }

    @Test
    public void notReadyRewardedAdStartsOneLoad() {
        BrabeDexApp.issdked = false;
        TestApp.launch();
        assertTrue(SDKWrapper.isRewardedVideoAdReady("3005"));
        // the show uses the ad up; asking then loads once, not again while loading
        SDKWrapper.showRewardedAd("3005");
        // Baseline taken after the show, which used up the ad.
        int loads = TestApp.count("YunAd", "loadRewardVideo");
        assertFalse(SDKWrapper.isRewardedVideoAdReady("3005"));
        assertFalse(SDKWrapper.isRewardedVideoAdReady("3005"));
        // Two queries, one load: loads+1.
        assertEquals(loads + 1, TestApp.count("YunAd", "loadRewardVideo"));
        TestApp.settle(100);
        // After the settle, the load has finished and the ad is ready again.
        assertTrue(SDKWrapper.isRewardedVideoAdReady("3005"));
    }
}
