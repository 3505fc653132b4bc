/*
 * Launches the app before each test, so YunAdManager holds the config fetched from the local
 * config server. It then checks AdConfig.isDisplayAd and AdUnitIdHelper.getAdUnitId against that
 * config. The checks depend on the ids and limits the server hands out.
 */
package com.valtevio.ad.ydadlib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brabedex.android.BrabeDexApp;
import com.brabedex.android.TestApp;
import com.valtevio.ad.ydadlib.manager.YunAdManager;
import com.valtevio.ad.ydadlib.poly.utils.AdUnitIdHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules on the config the app got from the server: isDisplayAd and the unit id maps.
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    @Before
    public void launch() {
        BrabeDexApp.issdked = false; // each method waits for its own init
        TestApp.launch();
    }

    @Test
    public void isDisplayAdByStatusAndLimit() {
        AdConfig config = YunAdManager.getInstance().yunData;
        // An unknown position id is never displayed.
        assertFalse(config.isDisplayAd("9999"));
        assertFalse(config.isDisplayAd("3013"));
        assertTrue(config.isDisplayAd("3015"));
        config.updateCurrentShowCount("3015");
        // One recorded show is enough to refuse 3015, while 3003 is still allowed after two, so
        // the two positions carry different limits.
        assertFalse(config.isDisplayAd("3015"));
        config.updateCurrentShowCount("3003");
        config.updateCurrentShowCount("3003");
        assertTrue(config.isDisplayAd("3003"));
    }

    @Test
    public void unitIdByTypeCode() {
        // A unit id comes back only when the type code matches the position's type; codes 4 and 5
        // pair with 3005 and 3004, not in numeric order.
        AdUnitIdHelper ids = AdUnitIdHelper.getInstance();
        assertEquals("887000001", ids.getAdUnitId(1, "3001"));
        assertEquals("887000002", ids.getAdUnitId(2, "3002"));
        assertEquals("887000003", ids.getAdUnitId(3, "3003"));
        assertEquals("887000005", ids.getAdUnitId(4, "3005"));
        assertEquals("887000004", ids.getAdUnitId(5, "3004"));
        assertEquals("887000006", ids.getAdUnitId(12, "3006"));
        // A mismatched code, an unknown code such as 7, or an unknown position each give an empty
        // string, not null.
        assertEquals("", ids.getAdUnitId(3, "3001"));
        assertEquals("", ids.getAdUnitId(7, "3001"));
        assertEquals("", ids.getAdUnitId(1, "9999"));
    }
}
