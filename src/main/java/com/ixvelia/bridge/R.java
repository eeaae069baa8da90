package com.ixvelia.bridge;

public final class R {

    private R() {
    }

}
