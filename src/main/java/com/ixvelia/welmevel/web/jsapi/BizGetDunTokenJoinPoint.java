/*
 * Captures an intercepted getDunToken call so an aspect can examine and resume it. proceed invokes
 * getDunTokenImpl on the BizApi target with the stored or supplied arguments. Class information
 * for parameters and return value comes from parsing the saved descriptor via BizApi.getTypeClass.
 */
package com.ixvelia.welmevel.web.jsapi;

import com.ixvelia.bridge.CompletionHandler;

import org.objectweb.asm.Type;

import aop.MethodSignature;
import aop.ProceedingJoinPoint;
import aop.JoinPoint;

/**
 * Join point that forwards an intercepted getDunToken call to its woven body.
 */
public final class BizGetDunTokenJoinPoint implements ProceedingJoinPoint, JoinPoint {
    @Override
    public Object proceed() {
        // Resumes with the arguments captured at construction.
        return proceed(args);
    }

    /**
     * Element 0 is forwarded as an Object. Element 1 must be a CompletionHandler, or the cast
     * throws before getDunTokenImpl runs.
     */
    @Override
    public Object proceed(Object[] args) {
        ((BizApi) this.target).getDunTokenImpl(args[0], (CompletionHandler) args[1]);
        return null;
    }

    public BizGetDunTokenJoinPoint(
            Object target, Object[] args, Class<?> declaringType, String methodName, String methodDesc) {
        this.target = target;
        this.args = args;
        this.declaringType = declaringType;
        this.methodName = methodName;
        this.methodDescriptor = methodDesc;
    }

    private Object target;
    private Object[] args;
    private String methodName;
    private Class<?> declaringType;
    private String methodDescriptor;

    @Override
    public Object getTarget() {
        return target;
    }

    /**
     * Returns the target, same as getTarget.
     */
    public Object getThis() {
        return target;
    }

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

    public Class<?>[] getParameterTypes() {
        // Parses the descriptor with ASM. With two object parameters, the loop fills a two-element
        // array in order.
        Type[] types = Type.getArgumentTypes(methodDescriptor);
        Class<?>[] ret = new Class<?>[types.length];
        for (int i = 0; i < types.length; ++i) {
            ret[i] = com.ixvelia.welmevel.web.jsapi.BizApi.getTypeClass(types[i]);
        }
        return ret;
    }

    public Class<?> getReturnType() {
        return com.ixvelia.welmevel.web.jsapi.BizApi.getTypeClass(Type.getReturnType(methodDescriptor));
    }

    @Override
    public MethodSignature getSignature() {
        // The join point is returned as its own signature.
        return this;
    }
}
