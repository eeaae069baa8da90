package com.ixvelia.logger;

public final class R {
    private R() {

    }
}
