/*
 * Launches the game, shows native slot 1 and checks that its view is appended to content while the
 * banner is hidden. It then shows the slot 3 overlay and checks that hideCenterNativeAd removes it
 * only after a delay.
 */
package com.brabedex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The loaded native slots show in the activity; the overlay's early hide is deferred.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    @Test
    public void nativeAdShowsInContentAndOverlayHides() {
        ViewGroup content = TestApp.launch().get().findViewById(android.R.id.content);
        // Launch has loaded all three native slots.
        assertTrue(Helper.isfisrtnative && Helper.issecondnative && Helper.isthreenative);
        View banner = content.getChildAt(0);
        int n = content.getChildCount();

        Helper.showNative01();
        assertTrue(TestApp.waitUntil(() -> TestApp.count("Helper", "--nativeAdListener_01--onAdShow--") == 1, 3000));
        // One view appended, and the banner is GONE while the native ad shows.
        assertEquals(n + 1, content.getChildCount());
        assertEquals(View.GONE, banner.getVisibility());

        Helper.showNative03();
        assertTrue(TestApp.waitUntil(() -> Helper.istiepianshowing, 3000));
        Helper.hideCenterNativeAd();
        // Right after the hide call the overlay is still attached. It is removed within 4 s.
        assertEquals(n + 1, content.getChildCount());
        assertTrue(TestApp.waitUntil(() -> content.getChildCount() == n, 4000));
    }
}
