package com.telriren;

/**
 * The entries of the SDK's error cache (CacheUtils): a failed native call, and a failed load,
 * reload or removal of the native library. Each entry is cached under its own name.
 */
public enum CacheKey {
    ERR_DELETE, ERR_LOAD, ERR_RELOAD, NATIVE_ERROR;

    public final String name = name();
}
