package com.telriren;

/** A name made safe as a preference key: letters and digits kept, everything else '_'. */
public final class NameEncoder {
    private NameEncoder() {
    }

    public static String encode(String name) {
        return name == null ? "" : name.replaceAll("[^A-Za-z0-9]", "_");
    }
}
