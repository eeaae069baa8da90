package com.telriren;

/** The connect state the push client reads (0 until the SDK core sets one). */
public final class ConnectFlags {
    private ConnectFlags() {
    }

    public static volatile int state = 0;
}
