package com.ixvelia.welmevel.firebase;

public final class R {
    private R() {
    }
}
