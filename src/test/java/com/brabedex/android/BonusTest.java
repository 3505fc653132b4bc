/*
 * Launches the game and calls popupBonus(3, 5) twice. It checks that only the first call on a
 * device shows an ad dialog, and that the "Bonus" counter in user info rises on each call.
 */
package com.brabedex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The first bonus popup on a device shows type 1 level 1; the count persists.
 */
@RunWith(RobolectricTestRunner.class)
public class BonusTest {

    @Test
    public void firstBonusShowsAdDialogAndCountPersists() {
        TestApp.launch();
        Helper.popupBonus(3, 5);
        // The first call logs one showAd even though type 3 was passed.
        assertEquals(1, TestApp.count("AdManager", "showAd type=0"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, Helper.getUserInfo("Bonus"));
        // Later calls go as passed: type 3 shows nothing.
        Helper.popupBonus(3, 5);
        assertEquals(1, TestApp.count("AdManager", "showAd type=0"));
        // The counter still rises to 2 although nothing was shown.
        assertEquals(2, Helper.getUserInfo("Bonus"));
    }
}
