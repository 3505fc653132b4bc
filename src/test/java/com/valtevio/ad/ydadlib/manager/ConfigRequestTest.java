/*
 * Walks one MainActivity through three init attempts, each started by answering the permission
 * request again: with no config server, with appId 2002 and with appId 9999. Helper's log lines,
 * counted cumulatively, give the outcome, along with YunAdManager's yunData and sdkReady fields
 * and the mediation stub's configLoadSuccess, which turns true only once initialize is called.
 */
package com.valtevio.ad.ydadlib.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brabedex.android.MainActivity;
import com.brabedex.android.TestApp;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.garlara.sdkwrapper.SDKHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import configserver.ConfigServer;

/**
 * The config request's error paths: a failed request and an unknown app end in onFailure; a non-digit vendor
 * app id still reports success but leaves the mediation SDK alone.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigRequestTest {

    /**
     * Waits up to 10 s of real time for exactly n matching lines; the message is also the text
     * shown if the assertion fails.
     */
    private static void waitFor(String message, int n) {
        assertTrue(message, TestApp.waitUntil(() -> TestApp.count("Helper", message) == n, 10000));
    }

    @Test
    public void failuresAndNonDigitVendorId() throws Exception {
        // The same singleton is used throughout, so its fields show the latest attempt.
        YunAdManager manager = YunAdManager.getInstance();
        SDKHelper.saveFirstRun(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No server yet: the request fails.
        TestApp.grantPermissions(main);
        waitFor("SDK init failure", 1);

        ConfigServer.start();
        // Set before the permissions are answered again, so this attempt reads it.
        TestApp.useConfig("appId", "2002");
        TestApp.grantPermissions(main);
        waitFor("SDK init success", 1);
        assertNotNull(manager.yunData.getAdPostionById("4001"));
        assertFalse(manager.sdkReady);
        // Still false, so initialize was never called for this config even though positions
        // loaded.
        assertFalse(GMMediationAdSdk.configLoadSuccess());

        // An app id the server does not know: this attempt fails and yunData ends up null.
        TestApp.useConfig("appId", "9999");
        TestApp.grantPermissions(main);
        waitFor("SDK init failure", 2);
        // Gives late callbacks time to log, so the counts below would catch a stray success or
        // load; they stay at the values from the 2002 attempt.
        TestApp.settle(200);
        assertEquals(1, TestApp.count("Helper", "SDK init success"));
        assertEquals(1, TestApp.count("Helper", "loadInterstitialAd:3003"));
        assertNull(manager.yunData);
        assertFalse(manager.sdkReady);
    }
}
