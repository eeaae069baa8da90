package com.ixvelia.web;

public final class R {
    private R() {}
}
