/*
 * Logs the wrapper's messages under the tag "SDKWrapper".
 */
package com.garlara.sdkwrapper;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "SDKWrapper";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(Throwable throwable) {
        // String.valueOf gives the throwable's toString as the message (or "null" for null), and
        // the stack trace is attached.
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
