package com.telriren;

/**
 * Bridge to the core class that answers properties: getProperty calls its static
 * method of one String.
 */
public final class DefaultPropertySource extends BridgeTarget implements PropertySource {
    public DefaultPropertySource(String className) throws ClassLoadException {
        super(className);
    }

    @Override
    public Object getProperty(String name) {
        for (java.lang.reflect.Method method : declaredMethods) {
            Class<?>[] types = method.getParameterTypes();
            if (java.lang.reflect.Modifier.isStatic(method.getModifiers()) && types.length == 1 && types[0] == String.class) {
                return invoke(method.getName(), types, name);
            }
        }
        return null;
    }

    /** An encoded string of the SDK, still hidden: the text comes back as it was given. */
    public static String decode(String encoded, int seed) {
        return encoded;
    }
}
