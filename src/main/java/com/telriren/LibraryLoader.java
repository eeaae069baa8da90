package com.telriren;

/**
 * Bridge to the core class that loads the native library.
 */
public final class LibraryLoader extends BridgeTarget {
    public LibraryLoader(String className) throws ClassLoadException {
        super(className);
    }

    /** An encoded string of the SDK, still hidden: the text comes back as it was given. */
    public static String decode(String encoded, int seed) {
        return encoded;
    }
}
