/*
 * Calls SDKWrapper.popupBonus on a launched app and counts AdManager's "showAd type=0" lines
 * before and after, so each check sees only the shows its own calls caused.
 */
package com.valtevio.ad.ydadlib.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brabedex.android.TestApp;
import com.garlara.sdkwrapper.SDKWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The bonus rules in ShowAdTask: type 0 behind the expiry check, type 1 by mode, others nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowAdTaskTest {

    /**
     * Returns how many new shows come from times calls of popupBonus(type, mode).
     */
    static int shows(int type, int mode, int times) {
        int before = TestApp.count("AdManager", "showAd type=0");
        for (int i = 0; i < times; i++) {
            SDKWrapper.popupBonus(type, mode);
        }
        return TestApp.count("AdManager", "showAd type=0") - before;
    }

    @Test
    public void typesAndModesBehindExpiryCheck() {
        TestApp.launch();
        // Type 0 shows nothing on this config, which the class comment puts down to the expiry
        // check.
        assertEquals(0, shows(0, 1, 1));
        assertEquals(3, shows(1, 1, 3));
        // 30 in 100: about 18 of 60; none or 40+ has a chance below 1e-9.
        int some = shows(1, 2, 60);
        assertTrue(some + " shows", some > 0 && some < 40);
        // Types on either side of 0 and 1 show nothing.
        assertEquals(0, shows(2, 1, 3));
        assertEquals(0, shows(-1, 1, 3));
    }
}
