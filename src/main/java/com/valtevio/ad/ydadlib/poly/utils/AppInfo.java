/*
 * Reads device and app facts from Android framework calls and keeps two ids in one private
 * SharedPreferences file. The oaid is cached in a static field that getOaid fills from the file on
 * first use and saveOaid replaces and writes back. The uuid is read from the file on every call
 * and is generated only when none is stored. Lookups that throw are logged through AdLog and turn
 * into "" or 0, so callers never see an exception. rollChance and isExpired are plain helpers that
 * touch no stored state.
 */
package com.valtevio.ad.ydadlib.poly.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Random;
import java.util.UUID;

/**
 * Device and app facts for the config request, and the ids this library keeps on the device.
 */
public final class AppInfo {
    private static final String PREFS = "yun_ad_prefs";
    private static final String KEY_OAID = "oaid";
    private static final String KEY_UUID = "uuid";
    /**
     * Server times after this instant count as expired.
     */
    private static final long EXPIRE_TIME = 1636099647000L;
    private static final Random random = new Random();
    /**
     * null means not yet read. After initOaid or saveOaid it holds a string, "" when nothing was
     * stored or null was saved.
     */
    private static String oaid;

    private AppInfo() {
    }

    /**
     * Both the oaid and uuid keys live in this one app-private file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    @SuppressLint("HardwareIds")
    public static String getSerialNumber() {
        return Build.SERIAL;
    }

    /**
     * The wlan0 hardware address, "" when the device does not expose it.
     */
    public static String getMacAddress(Context context) {
        try {
            // Any exception while listing interfaces is caught below and ends in "".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = networkInterface.getHardwareAddress();
                // Only wlan0 with a hardware address counts, and the first such interface returns
                // at once.
                if (!"wlan0".equals(networkInterface.getName()) || address == null) {
                    continue;
                }
                StringBuilder mac = new StringBuilder();
                for (byte b : address) {
                    if (mac.length() > 0) {
                        mac.append(':');
                    }
                    // A Byte formats as unsigned, so the bytes 0x02 and -1 give "02:ff".
                    mac.append(String.format("%02x", b));
                }
                return mac.toString();
            }
        } catch (Exception e) {
            AdLog.error("mac", e);
        }
        return "";
    }

    /**
     * Returns null on failure. The getters below map that to "" or 0.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            AdLog.error("package info", e);
            return null;
        }
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getAvVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width comes first, so a 1080 by 2340 display gives "1080x2340".
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, no active network or a network that is not connected all report
        // "none".
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Every connected type except Wi-Fi, not just cellular, reports "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static void initOaid(Context context) {
        // Always overwrites the cache with the stored value, and "" when none was saved.
        oaid = prefs(context).getString(KEY_OAID, "");
    }

    public static String getOaid(Context context) {
        // Only null triggers a read, so a cached "" is kept and not re-read.
        if (oaid == null) {
            initOaid(context);
        }
        return oaid;
    }

    public static void saveOaid(Context context, String value) {
        // The cache is updated before the asynchronous apply, so the next getOaid sees the new
        // value at once.
        oaid = value == null ? "" : value;
        prefs(context).edit().putString(KEY_OAID, oaid).apply();
    }

    /**
     * One id for this install, made on first use and kept.
     */
    public static synchronized String getUuid(Context context) {
        // synchronized on the class, so two first calls cannot both generate an id. apply updates
        // the in-memory preferences at once, so the second caller reads the first caller's id.
        String uuid = prefs(context).getString(KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            prefs(context).edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    public static String getUserKey(Context context) {
        return getUuid(context);
    }

    /**
     * True with the given chance in percent.
     */
    public static boolean rollChance(int percent) {
        // nextInt(100) yields 0 to 99, so percent 30 passes on draws 0 to 29, 30 times in 100.
        // Zero or less never passes, and 100 or more always does.
        return random.nextInt(100) < percent;
    }

    public static boolean isExpired(long serverTime) {
        // Strictly greater, so a server time equal to EXPIRE_TIME still counts as not expired.
        return serverTime > EXPIRE_TIME;
    }
}
