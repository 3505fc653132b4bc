/*
 * Application class of the game: loading it loads the native library, and after the wrapper's own
 * start-up it stores the start time in a public static field.
 */
package com.brabedex.android;

import com.garlara.sdkwrapper.WrapperApp;

/**
 * The game's Application: loads the native side of Helper and records when the game started.
 */
public class BrabeDexApp extends WrapperApp {
    /**
     * Wall-clock milliseconds, set once in onCreate after the wrapper's start-up; 0 before that.
     */
    public static long gamestarttime = 0L;
    /**
     * Starts false; the shown code only reads it, in the run's printout.
     */
    public static boolean issdked = false;

    static {
        // Runs when the class is loaded, before onCreate. If the library is missing, class loading
        // fails.
        System.loadLibrary("brabedex");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        gamestarttime = System.currentTimeMillis();
    }
}
