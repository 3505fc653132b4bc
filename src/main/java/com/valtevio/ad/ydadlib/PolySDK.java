/*
 * Gives the game one shared object that answers display and interval queries for a position from
 * YunAdManager's config, and holds the banner and interstitial sizes. The size objects are stored
 * as given, not copied, so later changes to their public fields are seen by every reader.
 */
package com.valtevio.ad.ydadlib;

import com.valtevio.ad.ydadlib.manager.YunAdManager;
import com.valtevio.ad.ydadlib.network.AdPosition;

/**
 * Entry point for position queries and the ad size parameters. The banner and interstitial params
 * stay null until the wrapper sets them, and YunAdManager refuses those ads until then.
 */
public final class PolySDK {
    private static final PolySDK instance = new PolySDK();
    private BannerParams bannerParams;
    private IntersitialAdParams intersitialParm;

    private PolySDK() {
    }

    public static PolySDK instance() {
        return instance;
    }

    /**
     * Delegates to YunAdManager and adds no check of its own.
     */
    public boolean isDisplayAd(String positionId) {
        return YunAdManager.getInstance().isAdDisplayable(positionId);
    }

    /**
     * The position's interval in seconds, 0 when there is no config or no such position.
     */
    public int getInterval(String positionId) {
        YunAdManager manager = YunAdManager.getInstance();
        // A null yunData means no config is held, so every position reads as interval 0.
        if (manager.yunData == null) {
            return 0;
        }
        AdPosition position = manager.yunData.getAdPostionById(positionId);
        // For a position with interval 30 this returns 30; an unknown id, including null, gives 0.
        return position == null ? 0 : position.getInterval();
    }

    public BannerParams getBannerParams() {
        return bannerParams;
    }

    public void setBannerParams(BannerParams bannerParams) {
        this.bannerParams = bannerParams;
    }

    public IntersitialAdParams getIntersitialParm() {
        return intersitialParm;
    }

    public void setIntersitialParm(IntersitialAdParams intersitialParm) {
        this.intersitialParm = intersitialParm;
    }

    /**
     * Express view size of a banner, in dp.
     */
    public static final class BannerParams {
        public float expressViewWidth;
        public float expressViewHeight;

        /**
         * Sizes are kept as given with no range check, so 0 or negative values pass through.
         */
        public BannerParams(float expressViewWidth, float expressViewHeight) {
            this.expressViewWidth = expressViewWidth;
            this.expressViewHeight = expressViewHeight;
        }
    }

    /**
     * Express view width of an interstitial, in dp; the slot is square.
     */
    public static final class IntersitialAdParams {
        public float expressViewWidth;

        public IntersitialAdParams(float expressViewWidth) {
            this.expressViewWidth = expressViewWidth;
        }
    }
}
