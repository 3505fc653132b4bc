/*
 * Checks, one by one, whether the activity already holds each permission in a fixed list: phone
 * state, external storage write, and fine and coarse location. It stops at the first one not
 * granted.
 */
package com.garlara.sdkwrapper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class Utils {

    /**
     * Whether the four permissions that SDKWrapper.requestPermission asks for are already held.
     */
    public static boolean isRequestedPerm(Activity activity) {
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        for (String permission : permissions) {
            // One missing permission is enough to return false, so the result is true only when
            // all four are granted.
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
