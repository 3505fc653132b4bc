/*
 * Receives either the parsed config answer or the error that stopped the request.
 */
package com.valtevio.ad.ydadlib.network;

public interface ConfigCallback {
    void onSuccess(ConfigResponse response);

    void onFailure(Throwable error);
}
