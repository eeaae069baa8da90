package com.telriren;

/**
 * The SDK's provider column keys (hidden: one empty entry).
 */
public final class ProviderKeys {
    private ProviderKeys() {
    }

    public static final String[] KEYS = {""};
}
