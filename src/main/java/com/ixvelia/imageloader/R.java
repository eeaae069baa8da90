package com.ixvelia.imageloader;

public final class R {
    private R() {

    }
}
