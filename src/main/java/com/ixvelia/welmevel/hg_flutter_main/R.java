package com.ixvelia.welmevel.hg_flutter_main;

public final class R {
    private R() {
    }
}
