// Stand-in for the OAID library's entry point; behaves like a device
// that has no vendor OAID service.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {
    private DeviceID() {
    }

    // No vendor OAID service here, so never supported.
    public static boolean supportedOAID(Context context) {
        return false;
    }

    // Reports the missing service through the error callback.
    public static void getOAID(Context context, IGetter getter) {
        if (getter == null) {
            return;
        }
        // The real library queries the vendor's service and calls onOAIDGetComplete on success.
        getter.onOAIDGetError(new UnsupportedOperationException(
                "OAID not supported: no vendor OAID service on this device"));
    }
}
