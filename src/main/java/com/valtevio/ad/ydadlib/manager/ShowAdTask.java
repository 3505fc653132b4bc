/*
 * Decides whether to show an ad through the manager's AdManager and records the display time for
 * the position when it does. The choice depends on the type code. Type 0 checks the config's
 * server time for expiry. Type 1 checks the mode. Any other type does nothing.
 */
package com.valtevio.ad.ydadlib.manager;

import com.valtevio.ad.ydadlib.poly.utils.AdLog;
import com.valtevio.ad.ydadlib.poly.utils.AppInfo;

public final class ShowAdTask implements Runnable {
    final int mode;
    final int type;
    final String positionId;
    final YunAdManager manager;

    public ShowAdTask(YunAdManager manager, int type, String positionId, int mode) {
        this.manager = manager;
        this.type = type;
        this.positionId = positionId;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Type 0 uses the server time taken from the last config response (the device clock in
        // debug mode), so it needs a successful requestConfig2 before running.
        if (type == 0) {
            long currentTs = manager.serverTime;
            if (!AppInfo.isExpired(currentTs)) {
                manager.adManager.showAd(0);
                manager.yunData.updateLastDisplayTime(positionId);
            }
        } else if (type == 1) {
            boolean shouldShow;
            // Mode 1 always shows. Any other mode leaves the decision to AppInfo.rollChance(30).
            // Either way, updateLastDisplayTime runs only when an ad is actually shown.
            if (mode == 1) {
                shouldShow = true;
                AdLog.log("run 1");
            } else {
                AdLog.log("run 2");
                shouldShow = AppInfo.rollChance(30);
            }
            if (shouldShow) {
                manager.adManager.showAd(0);
                manager.yunData.updateLastDisplayTime(positionId);
            }
        }
    }
}
