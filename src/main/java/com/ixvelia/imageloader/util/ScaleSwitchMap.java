/*
 * Lookup table from Scale ordinal to a case number: FILL maps to 1, FIT to 2, and any other entry
 * stays 0.
 */
package com.ixvelia.imageloader.util;

import com.ixvelia.imageloader.core.Scale;

public abstract class ScaleSwitchMap {

    public static final int[] $SwitchMap$com$teo$imageloader$core$Scale;

    static {
        // Sized by values().length, so every Scale ordinal is a valid index; each NoSuchFieldError
        // catch leaves that slot at 0 instead of failing class initialization.
        int[] mapping = new int[Scale.values().length];
        try {
            mapping[Scale.FILL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[Scale.FIT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$teo$imageloader$core$Scale = mapping;
    }
}
