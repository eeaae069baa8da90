/*
 * Lets IndicatorAspect run around a call to TestApi.syncThrowException. The constructor keeps the
 * receiver, the one-element argument array, the declaring class, the name and the descriptor.
 * proceed calls syncThrowException$aop_woven, and any exception it raises leaves through proceed
 * to whoever called it. The type getters rebuild Class objects from the descriptor each time.
 */
package com.ixvelia.welmevel.web.jsapi;

import aop.Invocable;
import aop.ProceedingJoinPoint;
import aop.Signature2;

import org.objectweb.asm.Type;

public final class SyncThrowExceptionJoinPoint implements ProceedingJoinPoint, Invocable {
    private Object[] args;
    private String methodName;
    private String methodDescriptor;
    private Object target;
    private Class<?> declaringType;

    @Override
    public Object proceed() {
        // Passes the constructor's array, so changes made through getArgs show up here.
        return proceed(args);
    }

    @Override
    public Object proceed(Object[] params) {
        TestApi jso = (TestApi) target;
        Object par0 = params[0];
        // Forwards only params[0]. Any further elements are ignored.
        jso.syncThrowException$aop_woven(par0);
        return null;
    }

    public SyncThrowExceptionJoinPoint(Object target, Object[] args, Class<?> declaringType,
                                       String methodName, String methodDescriptor) {
        this.target = target;
        this.args = args;
        this.declaringType = declaringType;
        this.methodName = methodName;
        this.methodDescriptor = methodDescriptor;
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
        Type[] types = Type.getArgumentTypes(methodDescriptor);
        Class<?>[] parameterTypes = new Class[types.length];
        for (int i = 0; i < types.length; i++) {
            parameterTypes[i] = TestApi.getTypeClass(types[i]);
        }
        return parameterTypes;
    }

    public Class<?> getReturnType() {
        Type returnType = Type.getReturnType(methodDescriptor);
        return TestApi.getTypeClass(returnType);
    }

    @Override
    public Signature2 getSignature() {
        return this;
    }

    @Override
    public Object getTarget() {
        return target;
    }

    public Object getThis() {
        return target;
    }
}
