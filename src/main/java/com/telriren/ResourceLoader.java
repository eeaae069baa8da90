package com.telriren;

/**
 * Bridge to the core class that answers resource values.
 */
public final class ResourceLoader extends BridgeTarget {
    public ResourceLoader(String className) throws ClassLoadException {
        super(className);
    }

    /** An encoded string of the SDK, still hidden: the text comes back as it was given. */
    public static String decode(String encoded, int seed) {
        return encoded;
    }
}
