/*
 * Holds a process-wide flag for SDK initialisation and supplies the user id, which is the install
 * uuid from AppInfo.
 */
package com.valtevio.ad.ydadlib.poly.utils;

import android.content.Context;

public final class DebugFlags {
    /**
     * Set once the mediation SDK was initialised in this process.
     */
    public static boolean sdkInitialized = false;

    private DebugFlags() {
    }

    public static String getUserId(Context context) {
        return AppInfo.getUuid(context);
    }
}
