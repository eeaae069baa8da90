/*
 * Carries one DsbInternalInterface.closePage call to
 * IndicatorAspect.aroundJavascriptInterfaceCall. Proceeding runs closePageImpl, which only
 * schedules the close on the main thread and returns null at once. Parameter and return types come
 * from the stored descriptor on demand.
 */
package com.ixvelia.bridge;

import aop.Invocable;
import aop.ProceedingJoinPoint;
import aop.Signature2;

import org.objectweb.asm.Type;

public final class DsbInternalJoinPoint1 implements ProceedingJoinPoint, Invocable {

    private Object[] args;
    private Object target;
    private String methodName;
    private String methodDescriptor;
    private Class<?> declaringType;

    @Override
    public Object proceed() {
        return proceed(args);
    }

    @Override
    public Object proceed(Object[] objs) {
        // Returns closePageImpl's result, null, which closePage then casts to String for the page.
        return ((DsbInternalInterface) target).closePageImpl(objs[0]);
    }

    @Override
    public Object[] getArgs() {
        return args;
    }

    public DsbInternalJoinPoint1(Object target, Object[] args, Class<?> declaringType, String methodName, String methodDescriptor) {
        this.target = target;
        this.args = args;
        this.declaringType = declaringType;
        this.methodName = methodName;
        this.methodDescriptor = methodDescriptor;
    }

    public Class<?> getDeclaringType() {
        return declaringType;
    }

    public Class<?>[] getParameterTypes() {
        // Maps each descriptor argument type through DsbInternalInterface.getTypeClass, in order.
        Type[] types = Type.getArgumentTypes(methodDescriptor);
        Class[] clazzes = new Class[types.length];
        int i = 0;
        while (i < types.length) {
            clazzes[i] = DsbInternalInterface.getTypeClass(types[i]);
            ++i;
        }
        return clazzes;
    }

    public Class<?> getReturnType() {
        return DsbInternalInterface.getTypeClass(Type.getReturnType(methodDescriptor));
    }

    @Override
    public Signature2 getSignature() {
        return this;
    }

    @Override
    public String getName() {
        return methodName;
    }

    public Object getThis() {
        return target;
    }

    @Override
    public Object getTarget() {
        return target;
    }
}
