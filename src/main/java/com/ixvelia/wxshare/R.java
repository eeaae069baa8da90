package com.ixvelia.wxshare;

public final class R {
    private R() {

    }
}
