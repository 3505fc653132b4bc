// Stand-in for the ad mediation SDK: told when the SDK config is loaded.
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}
