package com.telriren;

/**
 * The SDK's tables of encoded strings (hidden: one empty entry each, so lookups by index
 * find nothing) and their decode.
 */
public final class StringTable {
    private StringTable() {
    }

    public static final String[] values = {""};
    public static final String[] entries = {""};

    /** An encoded string of the SDK, still hidden: the text comes back as it was given. */
    public static String decode(String encoded, int seed) {
        return encoded;
    }
}
