package com.ixvelia.datareporter;

public final class R {

    private R() {
    }

}
