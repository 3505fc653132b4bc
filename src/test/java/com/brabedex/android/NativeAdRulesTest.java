/*
 * Launches the game and clears Helper's loaded flags, so showNative01 takes the fallback: first it
 * loads the interstitial, then it shows it. A closed position is then checked to report code -2 at
 * once.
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
 * The native ad rules: an unloaded slot falls back to loading or showing the interstitial; a closed
 * position reports -2.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdRulesTest {
    static final String LOADED = "--Interstitial--onAdLoaded--插屏1加载成功", SHOWN = "--Interstitial--onAdShow--";

    @Test
    public void unloadedSlotFallsBackAndClosedPositionReportsMinus2() {
        TestApp.launch();
        // Baseline of interstitial loads, since launch may have logged some already.
        int loads = TestApp.count("Helper", LOADED);
        // fv2 not loaded: the interstitial is loaded when not ready, else shown.
        Helper.issecondfull = false;
        Helper.isfisrtnative = false;
        Helper.isfisrtinter = false;
        Helper.showNative01();
        assertTrue(TestApp.waitUntil(() -> Helper.isfisrtinter && Helper.isfisrtnative, 3000));
        // Exactly one new load and no show.
        assertEquals(loads + 1, TestApp.count("Helper", LOADED));
        assertEquals(0, TestApp.count("Helper", SHOWN));

        Helper.issecondfull = false;
        Helper.isfisrtnative = false;
        Helper.showNative01();
        // isfisrtinter was left true by the previous load and is already false right after the
        // call, because the show used it.
        assertFalse(Helper.isfisrtinter);
        assertTrue(TestApp.waitUntil(() -> TestApp.count("Helper", SHOWN) == 1, 3000));

        SDKWrapper.loadNativeAd("3013", true, 0, 0, 0, 0, 0, 0, 0, 0, Helper.nativeAdListener_01);
        // Checked without waiting, so the -2 error arrives synchronously.
        assertEquals(1, TestApp.count("Helper", "-2--nativeAdListener_01--onError--position closed"));
    }
}
