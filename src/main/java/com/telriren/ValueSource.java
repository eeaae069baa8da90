package com.telriren;

/** A source of one value. */
public interface ValueSource {
    Object get();
}
