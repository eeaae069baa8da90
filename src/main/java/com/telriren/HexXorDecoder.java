package com.telriren;

/**
 * Holds the SDK's encoded strings of one group; they stay hidden here.
 */
public final class HexXorDecoder {
    private HexXorDecoder() {
    }

    /** An encoded string of the SDK, still hidden: the text comes back as it was given. */
    public static String decode(String encoded, int seed) {
        return encoded;
    }
}
