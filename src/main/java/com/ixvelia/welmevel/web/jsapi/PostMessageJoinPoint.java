/*
 * Wraps a single call to RouterApi.postMessage as a join point that stores the target, arguments
 * and method metadata. proceed sends the arguments on to the target's postMessage$aop_woven. The
 * instance also serves as its own MethodSignature, and it works out parameter and return classes
 * when asked by parsing the stored descriptor with ASM Type and mapping each entry through
 * RouterApi.getTypeClass.
 */
package com.ixvelia.welmevel.web.jsapi;

import com.ixvelia.bridge.CompletionHandler;

import org.objectweb.asm.Type;

import aop.JoinPoint;
import aop.MethodSignature;
import aop.ProceedingJoinPoint;

public final class PostMessageJoinPoint implements ProceedingJoinPoint, JoinPoint {
    /**
     * Shared with callers through getArgs; proceed() without arguments uses this same array.
     */
    private Object[] args;
    private Class<?> declaringType;
    private String methodDescriptor;
    private String methodName;
    private Object target;

    @Override
    public Object proceed() {
        return proceed(this.args);
    }

    @Override
    public Object proceed(Object[] args) {
        ((RouterApi) this.target).postMessage$aop_woven(args[0], (CompletionHandler) args[1]);
        // The target method returns nothing, so null is the only result.
        return null;
    }

    public PostMessageJoinPoint(Object target, Object[] args, Class<?> declaringType, String methodName, String methodDescriptor) {
        this.target = target;
        this.args = args;
        this.declaringType = declaringType;
        this.methodName = methodName;
        this.methodDescriptor = methodDescriptor;
    }

    @Override
    public Object[] getArgs() {
        return this.args;
    }

    public Class<?> getDeclaringType() {
        return this.declaringType;
    }

    @Override
    public String getName() {
        return this.methodName;
    }

    /**
     * Decodes the stored descriptor, e.g.
     * "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V" yields two entries: Object,
     * CompletionHandler.
     */
    public Class<?>[] getParameterTypes() {
        Type[] typeArr = Type.getArgumentTypes(this.methodDescriptor);
        Class<?>[] clsArr = new Class[typeArr.length];
        for (int i = 0; i < typeArr.length; i++) {
            // Each ASM Type is turned into a Class by RouterApi.getTypeClass, keeping the
            // descriptor's order.
            clsArr[i] = RouterApi.getTypeClass(typeArr[i]);
        }
        return clsArr;
    }

    public Class<?> getReturnType() {
        return RouterApi.getTypeClass(Type.getReturnType(this.methodDescriptor));
    }

    @Override
    public MethodSignature getSignature() {
        // Signature and join point are the same object.
        return this;
    }

    @Override
    public Object getTarget() {
        return this.target;
    }

    public Object getThis() {
        // Same value as getTarget.
        return this.target;
    }
}
