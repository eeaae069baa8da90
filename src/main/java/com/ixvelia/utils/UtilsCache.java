/*
 * One process-wide, raw-typed ConcurrentHashMap, shared as a static cache.
 */
package com.ixvelia.utils;

import java.util.concurrent.ConcurrentHashMap;

public abstract class UtilsCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
