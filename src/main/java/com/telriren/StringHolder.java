package com.telriren;

/** A name the SDK keeps (its cache file name) and the value picked from its config. */
public final class StringHolder {
    public static final StringHolder INSTANCE = new StringHolder();

    public String name = "";
    public String value;

    /** An encoded string of the SDK, still hidden: the text comes back as it was given. */
    public static String decode(String encoded, int seed) {
        return encoded;
    }
}
