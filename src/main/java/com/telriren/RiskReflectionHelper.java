package com.telriren;

/**
 * Calls a static method found by name and parameter types.
 */
public final class RiskReflectionHelper {
    private RiskReflectionHelper() {
    }

    public static Object invokeStatic(Class<?> cls, Object target, String name, Class<?>[] types, Object... args) throws Exception {
        return ReflectUtil.invoke(cls, target, name, types, args);
    }
}
