package com.ixvelia.welmevel.map;

public final class R {
    private R() {
    }
}
