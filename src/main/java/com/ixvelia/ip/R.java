package com.ixvelia.ip;

public final class R {
    private R() {

    }
}
