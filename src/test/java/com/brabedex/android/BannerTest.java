/*
 * Launches the game, then checks the bottom banner container, hide and show through Helper, and
 * the per-position interval that blocks a second load. It also checks that a closed position makes
 * the banner report closed without loading anything.
 */
package com.brabedex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garlara.sdkwrapper.SDKHelper;
import com.garlara.sdkwrapper.SDKWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The banner at the bottom, hidden and shown again, spaced loads, closed position.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void bannerShowsHidesAndKeepsItsInterval() throws Exception {
        ViewGroup content = TestApp.launch().get().findViewById(android.R.id.content);
        // Index 0 of content is the banner container, a FrameLayout aligned to the bottom.
        FrameLayout bar = (FrameLayout) content.getChildAt(0);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) bar.getLayoutParams()).gravity);
        assertEquals(1, bar.getChildCount());
        assertFalse(SDKWrapper.isBannerClosed());

        // Hide and show only change visibility. displayBannerAd is still logged just once across
        // launch and this show.
        Helper.hideBannerAd();
        assertEquals(View.GONE, bar.getVisibility());
        Helper.showBannerAd();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(1, TestApp.count("Helper", "----displayBannerAd----"));

        // 3002's interval (20 s + 10) has not passed: no second load
        SDKHelper.showBannerAd();
        // Gives any asynchronous load time to log before the count.
        TestApp.settle(100);
        assertEquals(1, TestApp.count("YunAd", "banner code id:887000002"));

        // a closed position reports dismiss; the game's next call asks anew and loads nothing
        TestApp.useConfig("bannerId", "3013");
        SDKHelper.showBannerAd();
        assertTrue(SDKWrapper.isBannerClosed());
        Helper.showBannerAd();
        TestApp.settle(100);
        // Two showBannerAd lines: one from the earlier Helper.showBannerAd and one from this call.
        assertEquals(2, TestApp.count("Helper", "----showBannerAd----"));
        assertTrue(SDKWrapper.isBannerClosed());
        // Neither the old unit nor the unit of 3013 is loaded.
        assertEquals(1, TestApp.count("YunAd", "banner code id:887000002"));
        assertFalse(TestApp.log("YunAd").contains("banner code id:887000013"));
    }
}
