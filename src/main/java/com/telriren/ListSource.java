package com.telriren;

/**
 * A source of one value. Implementers give it under one of three names; get() always answers it.
 */
public interface ListSource {
    default Object get() {
        return load();
    }

    default Object load() {
        return getPackageInfo();
    }

    default Object getPackageInfo() {
        return null;
    }
}
