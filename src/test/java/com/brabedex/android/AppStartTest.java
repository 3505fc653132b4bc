package com.brabedex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.garlara.sdkwrapper.SDKWrapperConfig;
import com.garlara.sdkwrapper.WrapperApplicationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 1 and 3: the app starts, the launcher initialises the SDKs and the game gets its banner.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherReachesInitSuccessAndShowsBanner() {
        ActivityController<MainActivity> main = TestApp.launch();

        assertEquals("3002", SDKWrapperConfig.getInstance().getBannerId());
        assertEquals(main.get(), WrapperApplicationManager.getInstance().getCurrentActivity());
        assertTrue(TestApp.log("BrabeDexNative").contains("setApp"));
        assertEquals("开始", Helper.getText("Start"));
        ViewGroup content = main.get().findViewById(android.R.id.content);
        View banner = content.getChildAt(0);
        assertNotNull(banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, ((ViewGroup) banner).getChildCount());
    }
}
