package com.valtevio.ad.ydadlib.poly.utils;

import java.util.HashSet;

/**
 * The set of position ids filed as feed positions.
 */
public class PositionMap<T> extends HashSet<T> {
}
