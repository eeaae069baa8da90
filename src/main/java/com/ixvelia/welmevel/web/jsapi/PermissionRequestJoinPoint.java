/*
 * Wraps one request call on a PermissionApi so that IndicatorAspect can act around it. It records
 * the target, the argument array, the declaring class, the method name and its JVM descriptor, and
 * it is its own Signature2. proceed calls request$aop_woven, and type information is worked out
 * from the descriptor when requested.
 */
package com.ixvelia.welmevel.web.jsapi;

import aop.Invocable;
import aop.ProceedingJoinPoint;
import aop.Signature2;

import com.ixvelia.bridge.CompletionHandler;

import org.objectweb.asm.Type;

public final class PermissionRequestJoinPoint implements ProceedingJoinPoint, Invocable {

    @Override
    public Object proceed() {
        return proceed(args);
    }

    @Override
    public Object proceed(Object[] arguments) {
        ((PermissionApi) target).request$aop_woven(arguments[0],(CompletionHandler) arguments[1]);
        return null;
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
        // ASM splits "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V" into two
        // argument types, and getTypeClass maps each to a Class.
        Type[] ts = Type.getArgumentTypes(methodDescriptor);
        Class<?>[] cs = new Class[ts.length];
        for (int i = 0; i < ts.length; i++) {
            cs[i] = PermissionApi.getTypeClass(ts[i]);
        }
        return cs;
    }
    public Class<?> getReturnType() {
        Type t = Type.getReturnType(methodDescriptor);
        return PermissionApi.getTypeClass(t);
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
    public PermissionRequestJoinPoint(Object target, Object[] args, Class<?> declaringType, String methodName, String methodDescriptor) {
        this.target = target;
        this.args = args;
        this.declaringType = declaringType;
        this.methodName = methodName;
        this.methodDescriptor = methodDescriptor;
    }

    private Object target;
    private Object[] args;
    private Class<?> declaringType;
    private String methodName;
    private String methodDescriptor;
}
