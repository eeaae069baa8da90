package com.telriren;

/** The bound service status the client reads (0 until the SDK core sets one). */
public final class ServiceState {
    private ServiceState() {
    }

    public static volatile int status = 0;
}
