/*
 * Writes messages to the Android log under one tag; log and logInfo both write at info level,
 * debug and logDebug at debug level, and error adds a throwable.
 */
package com.valtevio.ad.ydadlib.poly.utils;

import android.util.Log;

public final class AdLog {
    private static final String TAG = "YunAd";

    private AdLog() {
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    public static void logDebug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg, Throwable throwable) {
        Log.e(TAG, msg, throwable);
    }
}
