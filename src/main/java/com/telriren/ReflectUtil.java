package com.telriren;

import java.lang.reflect.Method;

/**
 * Calls a method found by name and parameter types.
 */
public final class ReflectUtil {
    private ReflectUtil() {
    }

    public static Object invoke(Class<?> cls, Object target, String name, Class<?>[] types, Object[] args) throws Exception {
        Method method = cls.getDeclaredMethod(name, types);
        method.setAccessible(true);
        return method.invoke(target, args);
    }
}
