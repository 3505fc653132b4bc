/*
 * Turns on use233 and steps Helper's lun233Fast rotation by setting Helper.full before each call.
 * It counts the Helper log lines each step produces, then makes a full screen due by moving
 * BrabeDexApp.gamestarttime back.
 */
package com.brabedex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlara.sdkwrapper.SDKWrapperConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The 233 rotation: steps 1 and 3 interstitial, 2 showFullscreenAd2, 4 resets; a due full
 * screen takes precedence and keeps the step.
 */
@RunWith(RobolectricTestRunner.class)
public class Lun233Test {
    static final String INTER = "--Interstitial--onAdShow--";

    static boolean logged(String message, int times) {
        return TestApp.waitUntil(() -> TestApp.count("Helper", message) == times, 4000);
    }

    static void step(int full) {
        // Setting full directly makes each call test one chosen step.
        Helper.full = full;
        Helper.lun233Fast();
    }

    @Test
    public void lun233FastSteps() throws Exception {
        TestApp.launch();
        TestApp.useConfig("use233", true);
        // Reassigned so Helper reads the config with use233 turned on.
        Helper.config = SDKWrapperConfig.getInstance();
        // Resetting the start time keeps the timed full screen from being due during the first
        // steps.
        BrabeDexApp.gamestarttime = System.currentTimeMillis();

        step(1);
        assertTrue(logged(INTER, 1));
        step(2);
        assertTrue(logged("--FullScreen2--onFullScreenAdShow--", 1));
        // Step 2 shows fv2 and adds no interstitial.
        assertEquals(1, TestApp.count("Helper", INTER));
        step(3);
        assertTrue(logged(INTER, 2));
        assertEquals(3, Helper.full);

        // 31000 ms is more than 30 s, so the full screen is due. Step 2 then shows it and full
        // reads 1.
        BrabeDexApp.gamestarttime -= 31000;
        step(2);
        assertEquals(1, Helper.full);
        assertTrue(logged("--FullScreen--onFullScreenAdShow--", 1));

        step(4);
        assertEquals(0, Helper.full);
    }
}
