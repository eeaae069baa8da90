package com.telriren;

/** The dispatch state the token fetch reads (0 until the SDK core sets one). */
public final class DispatchFlags {
    private DispatchFlags() {
    }

    public static volatile int state = 0;
}
