package com.telriren;

/** Flags of the secure service stub (0: none). */
public final class SecureServiceStub {
    private SecureServiceStub() {
    }

    public static final int FLAG = 0;
}
