/*
 * Answers the mediation SDK's phone-state query with a value fixed at construction. Every other
 * GMPrivacyConfig setting keeps the base class's answer.
 */
package com.valtevio.ad.ydadlib.poly.utils;

import com.bytedance.msdk.api.v2.GMPrivacyConfig;

/**
 * Tells the mediation SDK whether it may read the phone state.
 */
public class PrivacyConfig extends GMPrivacyConfig {
    private final boolean canUsePhoneState;

    public PrivacyConfig(boolean canUsePhoneState) {
        this.canUsePhoneState = canUsePhoneState;
    }

    @Override
    public boolean isCanUsePhoneState() {
        return canUsePhoneState;
    }
}
