package com.telriren;

/**
 * Bridge to the core class that makes the SDK's API calls.
 */
public final class ApiClientImpl extends BridgeTarget {
    public ApiClientImpl(String className) throws ClassLoadException {
        super(className);
    }

    /** An encoded string of the SDK, still hidden: the text comes back as it was given. */
    public static String decode(String encoded, int seed) {
        return encoded;
    }
}
