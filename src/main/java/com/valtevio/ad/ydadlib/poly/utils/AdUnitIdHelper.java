/*
 * Holds, for each ad type code, a map from the game's position id to the vendor's unit id, filled
 * through putPosition and read through getAdUnitId. The maps are public and mutable, and the one
 * shared instance keeps them for the whole process.
 */
package com.valtevio.ad.ydadlib.poly.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps position ids to the vendor's ad unit ids, one map per type code of the config.
 */
public final class AdUnitIdHelper {
    private static final AdUnitIdHelper instance = new AdUnitIdHelper();

    public Map<String, String> splashMap = new HashMap<>();
    public Map<String, String> bannerMap = new HashMap<>();
    public Map<String, String> interstitialMap = new HashMap<>();
    public Map<String, String> rewardMap = new HashMap<>();
    public Map<String, String> fullVideoMap = new HashMap<>();
    public Map<String, String> nativeMap = new HashMap<>();
    public Map<String, String> feedMap = new HashMap<>();
    public Map<String, String> drawMap = new HashMap<>();
    public Map<String, String> expressMap = new HashMap<>();
    public PositionMap<String> positionSet;

    private AdUnitIdHelper() {
    }

    public static AdUnitIdHelper getInstance() {
        return instance;
    }

    /**
     * A second put for the same position replaces its unit id.
     */
    public static void putPosition(Map<String, String> map, String positionId, String unitId) {
        map.put(positionId, unitId);
    }

    /**
     * The unit id of the position in the map of that type code, "" when absent.
     */
    public String getAdUnitId(int type, String positionId) {
        Map<String, String> map;
        switch (type) {
            case 1:
                map = splashMap;
                break;
            case 2:
                map = bannerMap;
                break;
            case 3:
                map = interstitialMap;
                break;
            case 4:
                map = rewardMap;
                break;
            case 5:
                map = fullVideoMap;
                break;
            case 12:
                map = nativeMap;
                break;
            case 13:
                map = feedMap;
                break;
            case 14:
                map = drawMap;
                break;
            case 15:
                map = expressMap;
                break;
            // Codes without a map, such as 6 or 11, return the empty string without any lookup.
            default:
                return "";
        }
        String unitId = map.get(positionId);
        // For code 2 and a position present in bannerMap this returns its unit id; a missing
        // position, or a stored null, gives the empty string, never null.
        return unitId == null ? "" : unitId;
    }
}
