/*
 * Drives the app under Robolectric for the other tests. launch builds MainActivity past the
 * first-run screen, answers the permission request, and then polls until the app flags SDK init as
 * done. Waiting alternates short real sleeps, which let background threads post their results,
 * with moving the main looper's clock 100 ms ahead, so posted and delayed UI work runs. useConfig
 * swaps the wrapper config singleton by reflection, and log and count read back what the app
 * logged through ShadowLog.
 */
package com.brabedex.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.garlara.sdkwrapper.FileUtils;
import com.garlara.sdkwrapper.SDKHelper;
import com.garlara.sdkwrapper.SDKWrapperConfig;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import configserver.ConfigServer;

/**
 * Starts the app as a device would, and waits for its background work, for the tests.
 */
public final class TestApp {
    /**
     * Order matters: PrivacyScreenTest compares the requested permissions with this array element
     * by element, and grantPermissions answers with one result per entry.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private TestApp() {
    }

    /**
     * Launches MainActivity on a later run (no privacy screen), grants the permissions and waits
     * until the SDK init reached Helper.onInitSuccess and the loads it starts have finished.
     */
    public static ActivityController<MainActivity> launch() {
        // Started first so the config request that init sends can succeed; without a server init
        // ends in failure, as ConfigRequestTest checks.
        ConfigServer.start();
        // Marks the first run as done, so setup goes on to the permission step instead of the
        // privacy screen.
        SDKHelper.saveFirstRun(false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        grantPermissions(main.get());
        // The timeout is wall-clock time: about 1000 polls of at least 10 ms each, and each poll
        // moves the looper 100 ms ahead.
        if (!waitUntil(() -> BrabeDexApp.issdked, 10000)) {
            throw new AssertionError("SDK init did not reach Helper.onInitSuccess");
        }
        settle(300);
        return main;
    }

    /**
     * The system's answer to the permission request: all four granted.
     */
    public static void grantPermissions(MainActivity activity) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Request code 1 matches the code the app asks with, as PrivacyScreenTest checks; 0 for
        // each entry is PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0, 0, 0});
    }

    /**
     * Runs the UI thread's due work, letting background threads post theirs, for about millis.
     */
    public static void settle(long millis) {
        // The do-while runs at least one idle, even when millis is 0. With sleeps of at least 10
        // ms, settle(300) makes about 30 passes and so moves the looper clock about 3 s ahead.
        long end = System.currentTimeMillis() + millis;
        do {
            idle();
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Checks condition after each idle step until it holds or timeoutMillis of real time pass. On
     * timeout it returns false and does not throw, and a condition that already holds still costs
     * one idle step.
     */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    private static void idle() {
        try {
            // The real sleep gives background threads time to finish and post to the main looper.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set for the caller; the looper step still runs.
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Replaces the wrapper config with wrapper.json changed by the given key/value pairs, read
     * through the same parse the app uses.
     */
    public static void useConfig(Object... keyValues) throws Exception {
        // Each call starts again from the asset file, so overrides never pile up. useConfig() with
        // no pairs restores the plain config, and a later useConfig("noAds", true) drops an
        // earlier rewardedId override.
        JSONObject json = new JSONObject(FileUtils.getFromAssets(RuntimeEnvironment.getApplication(), "wrapper.json"));
        // Pairs must alternate a String key and a value. An odd count throws
        // ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
        for (int i = 0; i < keyValues.length; i += 2) {
            json.put((String) keyValues[i], keyValues[i + 1]);
        }
        Constructor<SDKWrapperConfig> constructor = SDKWrapperConfig.class.getDeclaredConstructor(String.class);
        constructor.setAccessible(true);
        Field instance = SDKWrapperConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Puts a new SDKWrapperConfig, built by the private String constructor from the edited
        // JSON, into the static field instance; nothing puts the old one back.
        instance.set(null, constructor.newInstance(json.toString()));
    }

    /**
     * The messages logged under a tag so far.
     */
    public static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Keeps only the message text; the level and the throwable are dropped.
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Counts only exact matches, not prefixes.
     */
    public static int count(String tag, String message) {
        int n = 0;
        for (String m : log(tag)) {
            if (m.equals(message)) {
                n++;
            }
        }
        return n;
    }
}
