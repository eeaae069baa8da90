/*
 * Wraps one setNavigate call on a NavigateBarApi for IndicatorAspect. It keeps the target, the
 * arguments, the declaring class, the method name and the JVM descriptor, and it acts as its own
 * Signature2. proceed runs setNavigate$aop_woven, and type queries parse the stored descriptor
 * each time they are called.
 */
package com.ixvelia.welmevel.web.jsapi;

import aop.Invocable;
import aop.ProceedingJoinPoint;
import aop.Signature2;

import com.ixvelia.bridge.CompletionHandler;

import org.objectweb.asm.Type;

public final class NavigateBarSetNavigateJoinPoint implements ProceedingJoinPoint, Invocable {

    @Override
    public Object proceed() {
        return proceed(args);
    }

    @Override
    public Object proceed(Object[] arguments) {
        ((NavigateBarApi) target).setNavigate$aop_woven(arguments[0],(CompletionHandler) arguments[1]);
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
        // Parsing the descriptor "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"
        // gives two argument types, and each is converted through getTypeClass.
        Type[] ts = Type.getArgumentTypes(methodDescriptor);
        Class<?>[] cs = new Class[ts.length];
        for (int i = 0; i < ts.length; i++) {
            cs[i] = NavigateBarApi.getTypeClass(ts[i]);
        }
        return cs;
    }
    public Class<?> getReturnType() {
        // The trailing "V" in the descriptor is the void return type that this method resolves.
        Type t = Type.getReturnType(methodDescriptor);
        return NavigateBarApi.getTypeClass(t);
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
    public NavigateBarSetNavigateJoinPoint(Object target, Object[] args, Class<?> declaringType, String methodName, String methodDescriptor) {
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
