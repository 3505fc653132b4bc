/*
 * Only holds the callback type that passes a position id, its init listener and an oaid on to a
 * receiver.
 */
package com.valtevio.ad.ydadlib.poly.utils;

import com.valtevio.ad.ydadlib.OnInitListener;

public final class IdsHelper {
    private IdsHelper() {
    }

    public interface IdsCallback {
        void onIdsAvailable(String positionId, OnInitListener init, String oaid);
    }
}
