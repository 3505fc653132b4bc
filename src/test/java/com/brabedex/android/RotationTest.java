/*
 * Calls Helper.Lun with the default config and then with useVivo turned on, and checks which ad
 * each call shows by its Helper log line. It then checks that onnextbutton shows native slot 2.
 */
package com.brabedex.android;

import static org.junit.Assert.assertTrue;

import com.garlara.sdkwrapper.SDKWrapperConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Lun shows the full screen by default and native slot 1 on vivo; onnextbutton slot 2.
 */
@RunWith(RobolectricTestRunner.class)
public class RotationTest {

    static boolean logged(String message) {
        return TestApp.waitUntil(() -> TestApp.count("Helper", message) == 1, 4000);
    }

    @Test
    public void lunShowsFullScreenOrNativeSlots() throws Exception {
        TestApp.launch();
        Helper.Lun();
        // By default Lun shows the full screen.
        assertTrue(logged("--FullScreen--onFullScreenAdShow--"));

        TestApp.useConfig("useVivo", true);
        // Reassigned so Helper reads the config with useVivo turned on.
        Helper.config = SDKWrapperConfig.getInstance();
        Helper.Lun();
        assertTrue(logged("--nativeAdListener_01--onAdShow--"));
        Helper.onnextbutton();
        assertTrue(logged("--nativeAdListener_02--onAdShow--"));
    }
}
