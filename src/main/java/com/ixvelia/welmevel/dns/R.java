package com.ixvelia.welmevel.dns;

public final class R {
    private R() {
    }
}
