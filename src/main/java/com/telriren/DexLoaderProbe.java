package com.telriren;

import java.util.HashMap;

/**
 * Values the SDK's package probes keep, and its encoded strings (hidden).
 */
public final class DexLoaderProbe {
    private DexLoaderProbe() {
    }

    public static final HashMap cache = new HashMap();

    /** An encoded string of the SDK, still hidden: the text comes back as it was given. */
    public static String decode(String encoded, int seed) {
        return encoded;
    }
}
