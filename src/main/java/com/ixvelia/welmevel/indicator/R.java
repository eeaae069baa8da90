package com.ixvelia.welmevel.indicator;

public final class R {

    private R() {
    }
}
