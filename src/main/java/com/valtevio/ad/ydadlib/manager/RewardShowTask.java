/*
 * Shows the loaded reward video for one position, if it is ready, when run. Readiness is checked
 * through YunAdManager.isRewardedVideoAdReady, which also starts a new load when the ad is not
 * ready.
 */
package com.valtevio.ad.ydadlib.manager;

import android.app.Activity;

import com.valtevio.ad.ydadlib.poly.utils.AdLog;

public final class RewardShowTask implements Runnable {
    final YunAdManager manager;
    final String positionId;
    final Activity activity;

    public RewardShowTask(YunAdManager manager, String positionId, Activity activity) {
        this.manager = manager;
        this.positionId = positionId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AdLog.log("reward video is loaded:" + manager.rewardVideoReady);
        // A false result here is not only a refusal: isRewardedVideoAdReady may also start loading
        // a reward video for this position, so a later run of this task can succeed.
        if (manager.isRewardedVideoAdReady(positionId)) {
            YunAdManager.RewardHolder holder = manager.rewardHolders.get(positionId);
            if (holder != null && holder.ad != null) {
                AdLog.log("showRewardAd adNetworkPlatformId: " + holder.ad.getAdNetworkPlatformId() + "   adNetworkRitId：" + holder.ad.getAdNetworkRitId() + "   preEcpm: " + holder.ad.getPreEcpm() + " listener:" + holder.listener);
                // A fresh RewardListener is attached before each show so that callbacks carry this
                // activity and position and the listener last stored in the holder by
                // loadRewardVideo.
                holder.ad.setRewardAdListener(new YunAdManager.RewardListener(activity, positionId, holder.listener));
                holder.ad.showRewardAd(activity);
            }
        }
    }
}
