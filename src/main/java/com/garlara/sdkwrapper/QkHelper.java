/*
 * Holds one static hook per activity lifecycle event for a channel SDK. Each hook only writes a
 * line through LogUtils and keeps no state, so calling them in any order or more than once has no
 * effect beyond the log.
 */
package com.garlara.sdkwrapper;

import android.content.Intent;

/**
 * Lifecycle hooks of the Quick channel SDK. That SDK is not part of this program, so each hook
 * only logs what it was told.
 */
public class QkHelper {

    public static void onCreate() {
        LogUtils.i("QkHelper onCreate");
    }

    public static void onStart() {
        LogUtils.i("QkHelper onStart");
    }

    public static void onRestart() {
        LogUtils.i("QkHelper onRestart");
    }

    public static void onResume() {
        LogUtils.i("QkHelper onResume");
    }

    public static void onNewIntent(Intent intent) {
        // The intent is added through its toString, so a null intent logs as "null".
        LogUtils.i("QkHelper onNewIntent " + intent);
    }

    public static void onPause() {
        LogUtils.i("QkHelper onPause");
    }

    public static void onStop() {
        LogUtils.i("QkHelper onStop");
    }

    public static void onDestroy() {
        LogUtils.i("QkHelper onDestroy");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the two codes are logged; the result intent is not read.
        LogUtils.i("QkHelper onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
    }
}
