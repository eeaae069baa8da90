package com.telriren;

/** The runtime state the remote service proxy reads (0 until the SDK core sets one). */
public final class RuntimeFlags {
    private RuntimeFlags() {
    }

    public static volatile int state = 0;
}
