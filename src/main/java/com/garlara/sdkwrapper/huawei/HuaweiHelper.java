/*
 * Writes the request and result codes of an activity result to the log through LogUtils; the
 * Intent is never read.
 */
package com.garlara.sdkwrapper.huawei;

import android.content.Intent;

import com.garlara.sdkwrapper.LogUtils;

/**
 * Result hook of the Huawei channel SDK. That SDK is not part of this program, so the hook only
 * logs what it was told.
 */
public class HuaweiHelper {

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("HuaweiHelper onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
    }
}
