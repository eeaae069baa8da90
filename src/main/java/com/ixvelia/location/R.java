package com.ixvelia.location;

public final class R {
    private R() {

    }
}
