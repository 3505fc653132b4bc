/*
 * Checks Helper's ad throttling end to end on a launched app, moving the main looper clock with
 * idle so that timed callbacks fire. A single method walks the interstitial, rewarded,
 * rewarded-timeout and noAds cases in order, so each step depends on the config and Helper state
 * that the step before left behind.
 */
package com.brabedex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Helper's throttles, the reward timeout and noAds.
 */
@RunWith(RobolectricTestRunner.class)
public class ThrottleTest {

    /**
     * Moves only the looper clock, with no real sleep.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void helperThrottlesAndRewardTimeout() throws Exception {
        TestApp.launch();
        // interstitial: one accepted call per 8 s
        Helper.showInterstitialAd();
        // The second call leaving lcha unchanged is how the test sees it refused.
        long accepted = Helper.lcha;
        Helper.showInterstitialAd();
        assertEquals(accepted, Helper.lcha);
        idle(3);
        // One fv2:3007 line means only the first call got through.
        assertEquals(1, TestApp.count("Helper", "fv2:3007"));

        // rewarded: a second tap within 1.5 s only toasts
        Helper.showRewardedAd();
        Helper.showRewardedAd();
        assertEquals("点击频繁，加载中，请重新尝试……", ShadowToast.getTextOfLatestToast());
        idle(2);
        assertEquals(1, TestApp.count("SDKWrapper", "showRewardedAd id:3005"));

        // no ad shows within 10 s: native failure and a toast
        TestApp.useConfig("rewardedId", "3999");
        // Zeroes rewardt before this call, so the earlier taps do not bear on it.
        Helper.rewardt = 0;
        Helper.showRewardedAd();
        // 11 s of looper time passes the 10 s limit.
        idle(11);
        assertTrue(TestApp.log("BrabeDexNative").contains("onAdFailed: no reward"));
        assertEquals("激励获取失败，请稍后重试…………", ShadowToast.getTextOfLatestToast());

        // noAds grants at once
        TestApp.useConfig("noAds", true);
        Helper.showRewardedAd();
        // Counts are cumulative over the whole test log, so the expected 2 includes a grant logged
        // before this call.
        assertEquals(2, TestApp.count("BrabeDexNative", "onCompleted: reward granted"));
    }
}
