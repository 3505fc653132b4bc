/*
 * Holds one position's settings as read from the config, all fixed after construction. Two values
 * change on this device: the show count and the last display time.
 */
package com.valtevio.ad.ydadlib.network;

/**
 * One ad position of the config: the position id the game uses, the vendor's unit id, the type
 * code requestConfig2 files it under, and the display state counted on this device.
 */
public class AdPosition {
    /**
     * Any status other than 1 counts as closed, including a missing one, which parse reads as 0.
     */
    public static final int STATUS_OPEN = 1;

    private String positionId;
    private String vendorPositionId;
    private int type;
    private int videoOrientation;
    private String rewardName;
    /**
     * Seconds between two displays.
     */
    private int interval;
    private int status;
    /**
     * Most displays allowed; 0 means no limit.
     */
    private int showLimit;
    /**
     * Starts at 0 and only grows through addCurrentShowCount; it lives in this object only, so a
     * new config starts it over.
     */
    private int currentShowCount;
    /**
     * Epoch milliseconds, 0 until first set; the interval is in seconds, so a comparison must
     * scale by 1000, as with 30 s against 30000 ms.
     */
    private long lastDisplayTime;

    public AdPosition(String positionId, String vendorPositionId, int type, int videoOrientation, String rewardName, int interval, int status, int showLimit) {
        this.positionId = positionId;
        this.vendorPositionId = vendorPositionId;
        this.type = type;
        this.videoOrientation = videoOrientation;
        this.rewardName = rewardName;
        this.interval = interval;
        this.status = status;
        this.showLimit = showLimit;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getVendorPositionId() {
        return vendorPositionId;
    }

    public int getType() {
        return type;
    }

    public int getVideoOrientation() {
        return videoOrientation;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getInterval() {
        return interval;
    }

    public boolean isOpen() {
        return status == STATUS_OPEN;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public int getCurrentShowCount() {
        return currentShowCount;
    }

    public long getLastDisplayTime() {
        return lastDisplayTime;
    }

    public void setLastDisplayTime(long lastDisplayTime) {
        this.lastDisplayTime = lastDisplayTime;
    }

    public void addCurrentShowCount() {
        // No upper bound; AdConfig.isDisplayAd compares it against showLimit.
        currentShowCount++;
    }
}
