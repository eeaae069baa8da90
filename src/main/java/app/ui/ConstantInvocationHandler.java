package app.ui;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import kotlin.z_2;

/* Answers every proxied call with the same constant, ignoring the method and its arguments. */
public final class ConstantInvocationHandler implements InvocationHandler {
    @Override // java.lang.reflect.InvocationHandler
    public final Object invoke(Object obj, Method method, Object[] objArr) {
        // Proxy also routes equals, hashCode and toString through this method.
        return z_2.a;
    }
}
