/*
 * Checks the device's active network and, when none is connected, logs it and shows a short toast
 * on the UI thread.
 */
package com.brabedex.android;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class NetUtil {

    /**
     * Tells the user when there is no network. May be called from any thread.
     */
    public static void toCherkNet(final Activity activity) {
        if (activity == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no network; getActiveNetworkInfo
        // gives null when no default network exists.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return;
        }
        Logger.log("no network");
        // The toast is posted with runOnUiThread, because toCherkNet may be called off the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "网络未连接，请检查网络设置", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
