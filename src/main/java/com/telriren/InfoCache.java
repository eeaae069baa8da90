package com.telriren;

/** The settings the SDK reports, each held in a ValueHolder and reported under its FieldId. */
public final class InfoCache {
    @FieldId(1)
    public ValueHolder collectLevel = new ValueHolder();
    @FieldId(2)
    public ValueHolder timeout = new ValueHolder();
    @FieldId(3)
    public ValueHolder channel = new ValueHolder();
}
