package com.ixvelia.welmevel.multilanguage;

public final class R {
    private R() {
    }
}
