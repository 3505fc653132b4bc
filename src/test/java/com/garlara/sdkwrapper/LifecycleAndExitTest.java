/*
 * Runs MainActivity through pause, stop, restart, resume, a new intent and an activity result. It
 * then checks that the channel helpers logged each event when they are enabled and logged nothing
 * when they are disabled. It ends by checking that a non-back key is not consumed and that back
 * both finishes the activity and calls System.exit(0), which PrivacyScreenTest.exitOf traps.
 */
package com.garlara.sdkwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.brabedex.android.MainActivity;
import com.brabedex.android.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The launcher's lifecycle, results and keys reach the channel helpers; back exits.
 */
@RunWith(RobolectricTestRunner.class)
public class LifecycleAndExitTest {

    private static ActivityController<MainActivity> cycle() {
        // Skips the privacy screen, so setup reaches MainActivity's own lifecycle.
        SDKHelper.saveFirstRun(false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop().restart().resume().newIntent(new Intent("game.open"));
        Intent pick = new Intent("game.pick");
        main.get().startActivityForResult(pick, 7);
        // Delivers request code 7 with RESULT_OK, whose value -1 shows up in the expected log
        // lines.
        shadowOf(main.get()).receiveResult(pick, Activity.RESULT_OK, null);
        return main;
    }

    /**
     * Counts lines from either channel helper by prefix, so one cycle's output can be measured as
     * a difference.
     */
    private static long channelLines() {
        return TestApp.log("SDKWrapper").stream().filter(m -> m.startsWith("QkHelper") || m.startsWith("HuaweiHelper")).count();
    }

    @Test
    public void lifecycleReachesChannelHelpersAndBackExits() throws Exception {
        // Set before the activity is built. Only the Quick helper's lifecycle lines are checked,
        // but both helpers are checked for the result.
        TestApp.useConfig("useQuick", true, "useHuawei", true);
        cycle().destroy();
        List<String> log = TestApp.log("SDKWrapper");
        for (String m : new String[]{"QkHelper onPause", "QkHelper onStop", "QkHelper onRestart", "QkHelper onDestroy",
                "QkHelper onActivityResult requestCode:7 resultCode:-1", "HuaweiHelper onActivityResult requestCode:7 resultCode:-1"}) {
            assertTrue(m, log.contains(m));
        }
        // A prefix match, because the rest of Intent.toString() depends on the intent's other
        // fields.
        assertTrue(log.stream().anyMatch(m -> m.startsWith("QkHelper onNewIntent Intent { act=game.open")));

        // With no pairs, the plain wrapper.json is reloaded; the test expects that to leave both
        // channels off.
        TestApp.useConfig();
        long before = channelLines();
        MainActivity main = cycle().get();
        // A whole cycle adds no channel lines.
        assertEquals(before, channelLines());

        // A key other than back is not consumed and does not finish the activity.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertFalse(main.isFinishing());
        // exitOf turns System.exit into a returned "exit N" string, so the test keeps running.
        assertEquals("exit 0", PrivacyScreenTest.exitOf(
                () -> main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))));
        assertTrue(main.isFinishing());
    }
}
