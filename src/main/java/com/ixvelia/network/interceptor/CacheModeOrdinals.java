/*
 * Builds a table, once at class init, from each CacheMode ordinal to a fixed switch case number.
 */
package com.ixvelia.network.interceptor;

import com.ixvelia.network.cache.CacheMode;

/**
 * Maps {@link CacheMode} ordinals to switch case indexes.
 */
public abstract class CacheModeOrdinals {
    public static final int[] $SwitchMap$com$teo$network$cache$CacheMode;

    static {
        // The table is sized by values(). For example, READ has ordinal 0 and gets case 1, and
        // WRITE has ordinal 1 and gets case 4.
        int[] map = new int[CacheMode.values().length];
        // Each slot is set in its own guard, so a constant missing at run time leaves that slot at
        // 0 instead of failing class init.
        try {
            map[CacheMode.READ.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[CacheMode.READ_THEN_REQUEST.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[CacheMode.REQUEST_THEN_READ.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[CacheMode.WRITE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$teo$network$cache$CacheMode = map;
    }
}
