/*
 * Represents one request call as a join point holding the target, the argument array, the name,
 * the declaring type and the descriptor. The aspect reads these through the getters and calls
 * proceed to reach request$aop_woven on the same target. The object doubles as its own signature,
 * and type information comes from parsing the descriptor whenever it is asked for.
 */
package com.ixvelia.welmevel.web.jsapi;

import com.ixvelia.bridge.CompletionHandler;

import org.objectweb.asm.Type;

import aop.JoinPoint;
import aop.MethodSignature;
import aop.ProceedingJoinPoint;

/**
 * Join point for PermissionApi.request, proceeding to request$aop_woven.
 */
public final class PermissionApi$JPImpl$1 implements ProceedingJoinPoint, JoinPoint {
    private Class<?> declaringType;
    private String methodName;
    private String methodDescriptor;
    private Object target;
    private Object[] args;

    public PermissionApi$JPImpl$1(Object target, Object[] args, Class<?> declaringType, String name, String descriptor) {
        this.target = target;
        this.args = args;
        this.declaringType = declaringType;
        methodName = name;
        methodDescriptor = descriptor;
    }

    @Override
    public Object[] getArgs() {
        //记录方法传入的参数列表
        return args;
    }

    public Class<?> getDeclaringType() {
        //记录方法声明所在的类型
        return declaringType;
    }

    /**
     * The array length equals the argument count ASM reads from the descriptor, so a descriptor
     * with no arguments yields an empty array.
     */
    public Class<?>[] getParameterTypes() {
        //获取方法声明的参数列表
        Type[] argTypes = Type.getArgumentTypes(methodDescriptor);
        Class<?>[] rtn = new Class<?>[argTypes.length];
        for (int i = 0; i < argTypes.length; i++) {
            rtn[i] = PermissionApi.getTypeClass(argTypes[i]);
        }
        return rtn;
    }

    public Class<?> getReturnType() {
        return PermissionApi.getTypeClass(Type.getReturnType(methodDescriptor));
    }

    @Override
    public String getName() {
        //记录方法名
        return methodName;
    }

    @Override
    public Object getTarget() {
        return target;
    }

    public Object getThis() {
        return target;
    }

    @Override
    public MethodSignature getSignature() { return this; }

    @Override
    public Object proceed() { return proceed(args); }

    /**
     * proceed() forwards the stored array, so a new array passed here replaces the original
     * arguments. Index 0 must hold the params and index 1 a CompletionHandler, or this throws.
     */
    @Override
    public Object proceed(Object[] objects) {
       ((PermissionApi)target).request$aop_woven(objects[0],(CompletionHandler) objects[1]);
        return null;
    }
}
