package com.ixvelia.welmevel.initialize;

public final class R {

    private R() {
    }
}
