package com.ixvelia.wxpay;

public final class R {
    private R() {

    }
}
