/*
 * Checks that the app installs CrashCollectHandler as the default uncaught handler. Once init is
 * given a callback, a crash on another thread is logged, runs the callback once and is handed to
 * the handler that was default when init ran. The finally block puts the app's handler back for
 * later tests.
 */
package com.garlara.sdkwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brabedex.android.TestApp;
import com.garlara.sdkwrapper.utils.CrashCollectHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * An uncaught exception is logged, removeAll runs and the previous handler gets it.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashCollectTest {

    @Test
    public void uncaughtExceptionIsLoggedAndHandedOn() throws Exception {
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The app installs the handler during startup, so it is already the default here.
        assertSame(CrashCollectHandler.getInstance(), appHandler);
        List<Throwable> previous = new ArrayList<>();
        // An array, so the lambda can change the count.
        int[] removed = {0};
        // This must come before init, because the test expects the handler that is default when
        // init runs to receive the crash.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> previous.add(e));
        try {
            CrashCollectHandler.getInstance().init(() -> removed[0]++);
            RuntimeException boom = new IllegalStateException("boom");
            Thread worker = new Thread(() -> {
                throw boom;
            }, "worker");
            worker.start();
            // The uncaught handler runs on the dying thread before it ends, so after join the
            // checks below see its effects.
            worker.join();

            assertEquals(1, removed[0]);
            assertEquals(List.of(boom), previous);
            assertTrue(TestApp.log("SDKWrapper").contains("crash in thread worker"));
            assertTrue(TestApp.log("SDKWrapper").contains("java.lang.IllegalStateException: boom"));
        } finally {
            // Otherwise later tests in the same JVM would send crashes to the recording lambda.
            Thread.setDefaultUncaughtExceptionHandler(appHandler);
        }
    }
}
