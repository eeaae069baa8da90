package com.ixvelia.datasender;

public final class R {

    private R() {
    }

}
