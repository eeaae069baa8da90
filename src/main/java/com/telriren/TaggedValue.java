package com.telriren;

/** A cached value with its timestamp (ms) and tag. */
public final class TaggedValue {
    public final String value;
    public final long timestamp;
    public final int tag;

    public TaggedValue(String value, long timestamp, int tag) {
        this.value = value;
        this.timestamp = timestamp;
        this.tag = tag;
    }
}
