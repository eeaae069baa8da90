/*
 * Holds one call to WebApi.locationLoad as a join point that IndicatorAspect receives. The
 * constructor stores the WebApi target, the argument array, the declaring class, the method name
 * and its JVM descriptor. getSignature returns this same object, so signature queries read those
 * fields. proceed() replays the stored arguments. proceed(Object[]) calls locationLoad$aop_woven
 * with element 0 as data and element 1 cast to CompletionHandler, and returns null because that
 * method is void.
 */
package com.ixvelia.welmevel.web.jsapi;

import aop.Invocable;
import aop.ProceedingJoinPoint;
import aop.Signature2;

import com.ixvelia.bridge.CompletionHandler;

import org.objectweb.asm.Type;

public final class WebApi$JPImpl$8 implements ProceedingJoinPoint, Invocable {
    private Object[] args;

    private Class<?> declaringType;

    private String methodName;

    private String methodDescriptor;

    private Object target;

    @Override
    public Object[] getArgs() {
        return args;
    }

    public Class<?> getDeclaringType() {
        return declaringType;
    }

    @Override
    public String getName() {
        return methodName;
    }

    @Override
    public Signature2 getSignature() {
        return this;
    }

    public Class<?>[] getParameterTypes() {
        // With this method's descriptor the result has two entries, one for each argument Type,
        // built afresh per call.
        Type[] types = Type.getArgumentTypes(methodDescriptor);
        Class[] clazzs = new Class[types.length];
        for (int i = 0; i < types.length; i++) {
            clazzs[i] = WebApi.getTypeClass(types[i]);
        }
        return clazzs;
    }

    public Class<?> getReturnType() {
        return WebApi.getTypeClass(Type.getReturnType(methodDescriptor));
    }

    @Override
    public Object getTarget() {
        return target;
    }

    public Object getThis() {
        return target;
    }

    @Override
    public Object proceed() {
        return proceed(args);
    }

    /**
     * The given array must hold two elements with a CompletionHandler second, and target must be a
     * WebApi, or the casts and indexing throw.
     */
    @Override
    public Object proceed(Object[] args) {
        ((WebApi) target).locationLoad$aop_woven(args[0], (CompletionHandler) args[1]);
        return null;
    }

    public WebApi$JPImpl$8(Object target, Object[] args, Class<?> declaringType, String methodName,
            String methodDescriptor) {
        this.target = target;
        this.args = args;
        this.declaringType = declaringType;
        this.methodName = methodName;
        this.methodDescriptor = methodDescriptor;
    }
}
