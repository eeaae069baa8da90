package com.telriren;

/**
 * Bridge to the core class that answers stored values by key: get, getValue and read call
 * its first static method that takes one String.
 */
public final class PayloadLoader extends BridgeTarget implements ValueReader {
    public PayloadLoader(String className) throws ClassLoadException {
        super(className);
    }

    public Object get(String key) {
        return read(key);
    }

    public Object getValue(String key) {
        return read(key);
    }

    @Override
    public Object read(String key) {
        for (java.lang.reflect.Method method : declaredMethods) {
            Class<?>[] types = method.getParameterTypes();
            if (java.lang.reflect.Modifier.isStatic(method.getModifiers()) && types.length == 1 && types[0] == String.class) {
                return invoke(method.getName(), types, key);
            }
        }
        return null;
    }

    /** An encoded string of the SDK, still hidden: the text comes back as it was given. */
    public static String decode(String encoded, int seed) {
        return encoded;
    }
}
