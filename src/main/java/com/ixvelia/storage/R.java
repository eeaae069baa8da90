package com.ixvelia.storage;

public final class R {
    private R() {}
}
