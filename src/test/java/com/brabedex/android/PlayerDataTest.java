/*
 * Saves a value through Helper, restarts the launcher and reads the value back, both through
 * Helper and from the SharedPreferences file it is stored in.
 */
package com.brabedex.android;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Player data persists across a restart of the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerDataTest {

    @Test
    public void savedValueSurvivesRestart() {
        // The first launcher is destroyed fully to mimic a restart.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // A key that was never saved reads 0.
        assertEquals(0, Helper.getUserInfo("level"));
        Helper.saveUserInfo("level", 7);
        assertEquals(7, Helper.getUserInfo("level"));

        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(7, Helper.getUserInfo("level"));
        Application app = RuntimeEnvironment.getApplication();
        // Stored as a long in the file named after the package name plus ".v2.playerprefs".
        assertEquals(7, app.getSharedPreferences(app.getPackageName() + ".v2.playerprefs", 0).getLong("level", 0));
    }
}
