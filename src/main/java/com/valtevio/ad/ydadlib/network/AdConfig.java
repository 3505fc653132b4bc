/*
 * Holds the positions parsed from one config answer and finds a position by id for the display
 * checks and the per-position counters. The update methods change the AdPosition objects in place.
 */
package com.valtevio.ad.ydadlib.network;

import java.util.List;

/**
 * The app's ad configuration from the config server: the vendor app id and the positions.
 */
public class AdConfig {
    private String vendorAppId;
    private List<AdPosition> positions;

    public AdConfig(String vendorAppId, List<AdPosition> positions) {
        this.vendorAppId = vendorAppId;
        this.positions = positions;
    }

    public String getVendorAppId() {
        return vendorAppId;
    }

    public List<AdPosition> getAdPositionList() {
        return positions;
    }

    public AdPosition getAdPostionById(String positionId) {
        // A missing list or a null id returns null, so each update below then does nothing.
        if (positions == null || positionId == null) {
            return null;
        }
        for (AdPosition position : positions) {
            // The first match wins if ids repeat; a position whose own id is null never matches.
            if (positionId.equals(position.getPositionId())) {
                return position;
            }
        }
        return null;
    }

    public void updateLastDisplayTime(String positionId) {
        AdPosition position = getAdPostionById(positionId);
        if (position != null) {
            position.setLastDisplayTime(System.currentTimeMillis());
        }
    }

    public void updateCurrentShowCount(String positionId) {
        AdPosition position = getAdPostionById(positionId);
        if (position != null) {
            position.addCurrentShowCount();
        }
    }

    /**
     * Whether the position may show now: it exists, is open, and has not reached its show limit
     * (a limit of 0 means none).
     */
    public boolean isDisplayAd(String positionId) {
        AdPosition position = getAdPostionById(positionId);
        if (position == null || !position.isOpen()) {
            return false;
        }
        // With limit 3, counts 0 to 2 pass and 3 fails; with limit 0 any count passes.
        return position.getShowLimit() == 0 || position.getCurrentShowCount() < position.getShowLimit();
    }
}
