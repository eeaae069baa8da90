package com.qualerel.cache;

/**
 * Representation of the value's format
 *
 */
public enum CacheHandler$Format {
    /**
     * JVM internal representation
     */
    OBJ_STREAM,
    /**
     * User defined JSON representation
     */
    OBJ_JSON;
}
