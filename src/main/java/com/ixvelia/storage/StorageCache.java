package com.ixvelia.storage;

import java.util.concurrent.ConcurrentHashMap;

public abstract class StorageCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
