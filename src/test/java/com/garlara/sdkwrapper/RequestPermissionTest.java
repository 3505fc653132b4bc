/*
 * Each launch sets its config first and then counts YunAd requestConfig lines, which are
 * cumulative over the method, to see whether init started during setup without a permission
 * request. The permission state is set at the application level between launches, and
 * getLastRequestedPermission tells whether that launch asked.
 */
package com.garlara.sdkwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.brabedex.android.MainActivity;
import com.brabedex.android.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * requestPermission goes straight to initSDK for Migu and for vivo with the
 * permissions held, and asks for them otherwise. (The catch branch is reachable only with no
 * current activity, where its fallback throws on the same null activity, so it is not tested.)
 */
@RunWith(RobolectricTestRunner.class)
public class RequestPermissionTest {

    /**
     * The config must be in place before setup, since the choice between asking and initing is
     * made during setup.
     */
    private static MainActivity launch(Object... config) throws Exception {
        TestApp.useConfig(config);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void miguAndGrantedVivoInitAtOnceOthersAsk() throws Exception {
        // Set once; first run stays cleared for all three launches.
        SDKHelper.saveFirstRun(false);
        MainActivity main = launch("useMigu", true);
        // Running totals: 1 after Migu, 2 after the granted vivo launch, and still 2 after the
        // denied one.
        assertEquals(1, TestApp.count("YunAd", "requestConfig"));
        assertNull(shadowOf(main).getLastRequestedPermission());

        Application app = RuntimeEnvironment.getApplication();
        // Grants on the application, which is where the permission check looks; nothing was
        // granted for the Migu launch.
        shadowOf(app).grantPermissions(TestApp.PERMISSIONS);
        main = launch("useVivo", true);
        assertEquals(2, TestApp.count("YunAd", "requestConfig"));
        assertNull(shadowOf(main).getLastRequestedPermission());

        // Taken away again, so the third launch has to ask.
        shadowOf(app).denyPermissions(TestApp.PERMISSIONS);
        main = launch("useVivo", true);
        assertEquals(2, TestApp.count("YunAd", "requestConfig"));
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
    }
}
