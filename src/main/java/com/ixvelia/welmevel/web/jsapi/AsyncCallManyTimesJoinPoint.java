/*
 * Wraps one call to TestApi.asyncCallManyTimes so IndicatorAspect can run around it. TestApi
 * builds it with the receiver, the two arguments, the declaring class, the method name and the JVM
 * descriptor. proceed and proceed(Object[]) both forward to asyncCallManyTimes$aop_woven on that
 * receiver, and that method holds the real body. The object also acts as its own signature: it
 * decodes parameter and return classes from the descriptor through ASM and TestApi.getTypeClass.
 * Only the constructor sets the fields.
 */
package com.ixvelia.welmevel.web.jsapi;

import aop.Invocable;
import aop.ProceedingJoinPoint;
import aop.Signature2;

import com.ixvelia.bridge.CompletionHandler;

import org.objectweb.asm.Type;

public final class AsyncCallManyTimesJoinPoint implements ProceedingJoinPoint, Invocable {
    private Object[] args;
    private String methodName;
    private String methodDescriptor;
    private Object target;
    private Class<?> declaringType;

    @Override
    public Object proceed() {
        return proceed(args);
    }

    @Override
    public Object proceed(Object[] params) {
        // Throws ClassCastException unless the target is a TestApi. params needs at least two
        // elements, and the second must be a CompletionHandler or null, or the indexing or the
        // cast throws.
        TestApi jso = (TestApi) target;
        Object par0 = params[0];
        CompletionHandler par1 = (CompletionHandler) params[1];
        jso.asyncCallManyTimes$aop_woven(par0, par1);
        // This is always null, because the descriptor ends in V and the wrapped method is void.
        return null;
    }

    public AsyncCallManyTimesJoinPoint(Object target, Object[] args, Class<?> declaringType,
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

    /**
     * "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V" yields two Types, for Object and
     * CompletionHandler.
     */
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
