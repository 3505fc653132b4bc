/*
 * Holds two device id strings in a lazily created singleton, which load fills. Both stay "" until
 * load is called. Each load resets udid first, so a denied permission or a failed lookup leaves ""
 * and not a stale value.
 */
package com.valtevio.ad.ydadlib.poly.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device ids sent below API 29: the telephony device id where READ_PHONE_STATE is held, and
 * ANDROID_ID as the alternative.
 */
public final class DeviceIdHelper {
    private static DeviceIdHelper instance;
    private final Context context;
    public String udid = "";
    public String altUdid = "";

    private DeviceIdHelper(Context context) {
        // Keeps the application context, so the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized DeviceIdHelper getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used. Later contexts are ignored.
            instance = new DeviceIdHelper(context);
        }
        return instance;
    }

    @SuppressLint("HardwareIds")
    public void load() {
        udid = "";
        if (context.checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Any exception from the telephony lookup is caught below and leaves udid as "".
                String deviceId = manager.getDeviceId();
                udid = deviceId == null ? "" : deviceId;
            } catch (Exception e) {
                AdLog.error("device id", e);
            }
        }
        // ANDROID_ID is read whether or not the phone-state permission is held.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        altUdid = androidId == null ? "" : androidId;
    }
}
