/*
 * Shares one thread-safe map from string keys to long values across the whole process.
 */
package com.ixvelia.welmevel.bridgelogger.utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 简单缓存
 */
public abstract class BridgeLogCache {
    public static final ConcurrentHashMap<String, Long> cache = new ConcurrentHashMap<>();
}
