package com.ixvelia.welmevel.operation;

public final class R {
    private R() {
    }
}
