package com.telriren;

/** Reads a stored value by key (null when there is none). */
public interface ValueReader {
    Object read(String key);
}
