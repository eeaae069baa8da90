package com.telriren;

import java.util.ArrayList;
import java.util.List;

/** The native libraries the SDK's checks look for (hidden names: none here). */
public final class NativeBridge {
    private NativeBridge() {
    }

    public static List<String> entries() {
        return new ArrayList<>();
    }
}
