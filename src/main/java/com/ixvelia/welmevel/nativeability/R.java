package com.ixvelia.welmevel.nativeability;

public final class R {
    private R() {
    }
}
