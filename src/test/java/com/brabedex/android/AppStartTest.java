/*
 * Drives a cold first start. It starts the local ConfigServer, builds MainActivity and waits for
 * the native "setApp" log line. It then follows the started intent to the privacy activity, taps
 * agree in its dialog and destroys it. After checking that MainActivity is current again, it
 * grants permissions and waits up to 10 s for BrabeDexApp.issdked. Finally it checks localized
 * text and the banner view.
 */
package com.brabedex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.garlara.sdkwrapper.R;
import com.garlara.sdkwrapper.WrapperApplicationManager;
import com.garlara.sdkwrapper.WrapperPrivacyActiviry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import configserver.ConfigServer;

/**
 * A first start goes through the privacy screen and the permission answer to
 * Helper.onInitSuccess, and the game gets its banner.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartReachesInitSuccessAndShowsBanner() {
        // Started before the launcher is built, so it is running while the start proceeds.
        ConfigServer.start();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The next started activity is read only after "setApp" is logged, so the privacy intent
        // has been issued by then.
        assertTrue(TestApp.waitUntil(() -> TestApp.log("BrabeDexNative").contains("setApp"), 2000));
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<WrapperPrivacyActiviry> privacy = Robolectric.buildActivity(WrapperPrivacyActiviry.class, next).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().findViewById(R.id.wrapper_dialog_tv_agree).performClick();
        // The privacy activity is torn down fully, so the manager's current activity can fall back
        // to MainActivity, as asserted next.
        privacy.pause().stop().destroy();
        assertEquals(main.get(), WrapperApplicationManager.getInstance().getCurrentActivity());

        TestApp.grantPermissions(main.get());
        assertTrue(TestApp.waitUntil(() -> BrabeDexApp.issdked, 10000));
        // A short settle lets the banner be attached after init completes.
        TestApp.settle(300);

        assertEquals("开始", Helper.getText("Start"));
        ViewGroup content = main.get().findViewById(android.R.id.content);
        // The banner container is expected as the first child of content, holding exactly one ad
        // view.
        View banner = content.getChildAt(0);
        assertNotNull(banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, ((ViewGroup) banner).getChildCount());
    }
}
