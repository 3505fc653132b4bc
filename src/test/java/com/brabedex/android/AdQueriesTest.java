/*
 * Runs one Robolectric test on SDKWrapper's ad queries, first before launch, then after
 * TestApp.launch, then after a rewarded show and a config change. It shows that the queries read
 * the current state.
 */
package com.brabedex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlara.sdkwrapper.SDKWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad queries answer from the live state.
 */
@RunWith(RobolectricTestRunner.class)
public class AdQueriesTest {

    @Test
    public void queriesAnswerFromLiveState() throws Exception {
        // Before launch, no ad may show, no banner shows and the banner counts as closed.
        assertFalse(SDKWrapper.canShowAd());
        assertFalse(SDKWrapper.isShowBanner());
        assertTrue(SDKWrapper.isBannerClosed());

        TestApp.launch();
        assertTrue(SDKWrapper.canShowAd());
        assertTrue(SDKWrapper.isShowBanner());
        assertFalse(SDKWrapper.isBannerClosed());
        assertEquals(30, SDKWrapper.getPopBoxTime());
        assertTrue(SDKWrapper.isRewardedVideoAdReady("3005"));
        // 0 means position 3005 has not been shown yet.
        assertEquals(0, SDKWrapper.getLastDisplayTime("3005"));

        SDKWrapper.showRewardedAd("3005");
        // The show records its time asynchronously, so the test polls for up to 3 s. It then
        // checks that the value is a wall-clock time in milliseconds from the last 5 s.
        assertTrue(TestApp.waitUntil(() -> SDKWrapper.getLastDisplayTime("3005") > 0, 3000));
        assertTrue(System.currentTimeMillis() - SDKWrapper.getLastDisplayTime("3005") < 5000);

        // Setting noAds flips canShowAd at once, without a relaunch.
        TestApp.useConfig("noAds", true);
        assertFalse(SDKWrapper.canShowAd());
    }
}
