/*
 * Writes the game's messages to the Android log at info level under the tag "Helper".
 */
package com.brabedex.android;

import android.util.Log;

public class Logger {
    private static final String TAG = "Helper";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
