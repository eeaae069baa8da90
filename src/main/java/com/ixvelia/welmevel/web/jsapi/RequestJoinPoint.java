/*
 * Lets IndicatorAspect wrap one call to TranslationApi.request. The receiver, the arguments, the
 * declaring class, the name and the descriptor are stored when the object is built. proceed, with
 * the stored or a supplied array, calls request$aop_woven on the receiver, which does the actual
 * work. The same object answers the signature queries, decoding the descriptor with ASM and
 * mapping each Type through TranslationApi.getTypeClass rather than TestApi's.
 */
package com.ixvelia.welmevel.web.jsapi;

import aop.Invocable;
import aop.ProceedingJoinPoint;
import aop.Signature2;

import com.ixvelia.bridge.CompletionHandler;

import org.objectweb.asm.Type;

public final class RequestJoinPoint implements ProceedingJoinPoint, Invocable {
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
        // Throws ClassCastException unless the target is a TranslationApi. The second element must
        // be a CompletionHandler or null.
        TranslationApi jso = (TranslationApi) target;
        Object par0 = params[0];
        CompletionHandler par1 = (CompletionHandler) params[1];
        jso.request$aop_woven(par0, par1);
        // Always returns null, because the wrapped method returns nothing.
        return null;
    }

    public RequestJoinPoint(Object target, Object[] args, Class<?> declaringType,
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
     * "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V" yields two Types, so this returns
     * two classes.
     */
    public Class<?>[] getParameterTypes() {
        Type[] types = Type.getArgumentTypes(methodDescriptor);
        Class<?>[] parameterTypes = new Class[types.length];
        for (int i = 0; i < types.length; i++) {
            parameterTypes[i] = TranslationApi.getTypeClass(types[i]);
        }
        return parameterTypes;
    }

    public Class<?> getReturnType() {
        Type returnType = Type.getReturnType(methodDescriptor);
        return TranslationApi.getTypeClass(returnType);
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
