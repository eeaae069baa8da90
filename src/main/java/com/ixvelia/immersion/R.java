package com.ixvelia.immersion;

public final class R {
    private R() {

    }
}
