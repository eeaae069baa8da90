package com.telriren;

/** Flags of the remote service stub (0: none). */
public final class RemoteServiceStub {
    private RemoteServiceStub() {
    }

    public static final int FLAG = 0;
}
