package com.ixvelia.simplenet;

public final class R {
    private R() {}
}
