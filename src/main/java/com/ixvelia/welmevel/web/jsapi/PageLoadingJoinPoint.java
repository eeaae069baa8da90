/*
 * Carries one call of UiApi.pageLoading to the IndicatorAspect as a join point that is also its
 * own signature. It keeps the target, the argument array, the declaring class, the method name and
 * the JVM descriptor given at construction. proceed casts the target to UiApi and runs
 * pageLoading$aop_woven. Parameter and return types are read back from the descriptor.
 */
package com.ixvelia.welmevel.web.jsapi;

import aop.Invocable;
import aop.ProceedingJoinPoint;
import aop.Signature2;

import com.ixvelia.bridge.CompletionHandler;

import org.objectweb.asm.Type;

public final class PageLoadingJoinPoint implements ProceedingJoinPoint, Invocable {

	private Object[] args;
	private String methodDescriptor;
	private Object target;
	private Class<?> declaringType;
	private String methodName;

	@Override
	public Object proceed(Object[] args) {
		((UiApi) target).pageLoading$aop_woven(args[0], (CompletionHandler) args[1]);
		// Null, because the called method is void.
		return null;
	}

	@Override
	public Object proceed() {
		// Replays the two-element array that UiApi.pageLoading built.
		return proceed(args);
	}

	public PageLoadingJoinPoint(Object target, Object[] args, Class<?> declaringType, String methodName, String methodDescriptor) {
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
        // Parsed from the JVM descriptor.
        // "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V" gives two types, so the array
        // has length 2.
        Type[] argumentTypes = Type.getArgumentTypes(methodDescriptor);
		Class<?>[] parameterTypes = new Class<?>[argumentTypes.length];
		for (int i = 0; i < parameterTypes.length; i++) {
			parameterTypes[i] = UiApi.getTypeClass(argumentTypes[i]);
		}
		return parameterTypes;
	}

	public Class<?> getReturnType() {
        return UiApi.getTypeClass(Type.getReturnType(methodDescriptor));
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
