package com.telriren;

/**
 * Creates the bridge to a class of the SDK core; null when the core is absent.
 */
public final class ObjectLoader {
    private ObjectLoader() {
    }

    public static Object load(String className) {
        try {
            return new DefaultPropertySource(className);
        } catch (ClassLoadException e) {
            return null;
        }
    }
}
