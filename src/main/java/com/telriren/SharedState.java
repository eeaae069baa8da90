package com.telriren;

import java.util.concurrent.ConcurrentHashMap;

/** Values the SDK's parts share while it runs. */
public final class SharedState {
    public final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();
}
