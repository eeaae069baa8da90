/*
 * Packages one dunSign call on BizApi, with its target, arguments, declaring class, name and
 * descriptor, as a ProceedingJoinPoint that IndicatorAspect receives. Calling proceed with the
 * captured or replacement arguments runs BizApi.dunSignImpl. The same object also serves as its
 * own Signature2.
 */
package com.ixvelia.welmevel.web.jsapi;

import aop.Invocable;
import aop.ProceedingJoinPoint;
import aop.Signature2;

import com.ixvelia.bridge.CompletionHandler;

import org.objectweb.asm.Type;

public final class BizApiDunSignJoinPoint implements ProceedingJoinPoint, Invocable {

  // Captured method arguments
  private Object[] args;

  // Intercepted method's declaring class and name
  private Class<?> declaringType;
  private String methodName;

  // Method descriptor in the internal form.
  private String methodDescriptor;
  /**
   * The BizApi whose dunSignImpl proceed calls; it is held as Object, so proceed must cast it.
   */
  private Object target;

  @Override
  public Object proceed() {
    return proceed(this.args);
  }

  /**
   * adjustedArgs needs at least two elements, with a CompletionHandler second, or the index or the
   * cast fails. It returns null because dunSignImpl is void.
   */
  @Override
  public Object proceed(Object[] adjustedArgs) {
    ((BizApi)target).dunSignImpl((Object) adjustedArgs[0], (CompletionHandler) adjustedArgs[1]);
    return null;
  }

  public BizApiDunSignJoinPoint(Object target, Object[] args, Class<?> declaringType, String methodName, String methodDescriptor) {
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
   * Example: "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V" yields two argument types
   * and a void return.
   */
  public Class<?>[] getParameterTypes() {
    // Each ASM argument type is turned into a Class through the inherited getTypeClass, keeping
    // the descriptor's order.
    Type[] argumentTypes = Type.getArgumentTypes(this.methodDescriptor);
    Class<?>[] argumentClasses = new Class<?>[argumentTypes.length];
    for (int i = 0; i < argumentTypes.length; i++) {
      argumentClasses[i] = BizApi.getTypeClass(argumentTypes[i]);
    }
    return argumentClasses;
  }

  public Class<?> getReturnType() {
    Type returnType = Type.getReturnType(this.methodDescriptor);
    return BizApi.getTypeClass(returnType);
  }

  @Override
  public Signature2 getSignature() {
    return this;
  }

  @Override
  public Object getTarget() {
    return this.target;
  }

  /**
   * Returns the same target as getTarget.
   */
  public Object getThis() {
    return this.target;
  }
}
