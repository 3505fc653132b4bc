/*
 * Reports whether an initialization succeeded or failed, with no further detail.
 */
package com.valtevio.ad.ydadlib;

public interface OnInitListener {
    void onSuccess();

    void onFailure();
}
