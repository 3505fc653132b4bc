// Stand-in for the ad mediation SDK: told when the user dislikes a native ad.
package com.bytedance.msdk.api.v2;

public interface GMDislikeCallback {
    void onSelected(int position, String value);

    void onCancel();
}
