/*
 * Replaces YunAdManager's splash listener with a recording proxy and shows position 3001 through
 * YunSplashActivity. It checks that the splash finishes itself and that the show count and display
 * time are recorded. It then checks the error and skip reported for positions 3014 and 3013.
 */
package com.brabedex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garlara.sdkwrapper.SDKWrapper;
import com.valtevio.ad.ydadlib.OnSplashAdListener;
import com.valtevio.ad.ydadlib.YunSplashActivity;
import com.valtevio.ad.ydadlib.manager.YunAdManager;
import com.valtevio.ad.ydadlib.network.AdPosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The splash activity shows the ad, records it and closes; an id without a unit reports
 * an error, a closed position a skip.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashShowsRecordsAndFinishes() {
        MainActivity main = TestApp.launch().get();
        YunAdManager manager = YunAdManager.getInstance();
        List<String> heard = new ArrayList<>();
        // Each call is recorded as the method name plus Arrays.toString of its arguments, for
        // example "onAdShow[null, 0]".
        manager.splashListener = (OnSplashAdListener) Proxy.newProxyInstance(OnSplashAdListener.class.getClassLoader(),
                new Class<?>[]{OnSplashAdListener.class}, (p, m, a) -> heard.add(m.getName() + (a == null ? "" : Arrays.toString(a))));

        // Cleared so that only the splash intent is read next.
        shadowOf(main).clearNextStartedActivities();
        SDKWrapper.showSplashAd("3001");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(YunSplashActivity.class.getName(), intent.getComponent().getClassName());
        YunSplashActivity splash = Robolectric.buildActivity(YunSplashActivity.class, intent).setup().get();
        // The splash activity closes itself within 3 s.
        assertTrue(TestApp.waitUntil(splash::isFinishing, 3000));
        AdPosition position = manager.yunData.getAdPostionById("3001");
        // The show raised the position's show count to 1 and stored a display time.
        assertEquals(1, position.getCurrentShowCount());
        assertTrue(position.getLastDisplayTime() > 0);
        assertTrue(heard.contains("onAdShow[null, 0]"));

        heard.clear();
        SDKWrapper.showSplashAd("3014");
        SDKWrapper.showSplashAd("3013");
        // 3014 reports onError with -1 and "id is empty", then 3013 reports onAdSkip, in that
        // order.
        assertEquals(Arrays.asList("onError[-1, id is empty]", "onAdSkip"), heard);
        // Neither call starts an activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
