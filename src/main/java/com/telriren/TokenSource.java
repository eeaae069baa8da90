package com.telriren;

/** Where a token came from: NONE, or CACHEABLE when it may be kept. */
public enum TokenSource {
    NONE,
    CACHEABLE
}
