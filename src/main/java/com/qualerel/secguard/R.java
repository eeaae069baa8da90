package com.qualerel.secguard;

public final class R {
    private R() {

    }
}
