package com.ixvelia.welmevel.flutterchannel;

public final class R {

    private R() {
    }
}
