/*
 * Packages one call of NavigateBarApi.getNavigateHeight as a join point with the target, its
 * argument array, and the method's name and descriptor. proceed forwards the arguments to
 * getNavigateHeight$aop_woven on that target. Classes for the signature are derived from the
 * descriptor on request.
 */
package com.ixvelia.welmevel.web.jsapi;

import com.ixvelia.bridge.CompletionHandler;

import org.objectweb.asm.Type;

import aop.JoinPoint;
import aop.MethodSignature;
import aop.ProceedingJoinPoint;

public final class NavigateBarApi$JPImpl$1 implements ProceedingJoinPoint, JoinPoint {
   private Object target;
   private Object[] args;
   private Class<?> declaringType;
   private String methodName;
   private String methodDescriptor;

   /**
    * Uses the constructor's array, including any changes made to it through getArgs.
    */
   @Override
   public Object proceed() {
      return this.proceed(this.args);
   }

   /**
    * Expects two entries with a CompletionHandler at index 1; otherwise the index or the cast
    * throws. Returns null since the forwarded method is void.
    */
   @Override
   public Object proceed(Object[] args) {
      ((NavigateBarApi)this.target).getNavigateHeight$aop_woven(args[0], (CompletionHandler)args[1]);
      return null;
   }

   public NavigateBarApi$JPImpl$1(Object target, Object[] args, Class<?> declaringType, String methodName, String methodDescriptor) {
      this.target = target;
      this.args = args;
      this.declaringType = declaringType;
      this.methodName = methodName;
      this.methodDescriptor = methodDescriptor;
   }

   /**
    * Returns the stored array itself rather than a copy.
    */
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

   public Class<?>[] getParameterTypes() {
      // For "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V" this gives two types, one
      // per parameter.
      Type[] types = Type.getArgumentTypes(this.methodDescriptor);
      Class[] classes = new Class[types.length];

      int i;
      for(i = 0; i < types.length; ++i) {
         classes[i] = NavigateBarApi.getTypeClass(types[i]);
      }

      return classes;
   }

   /**
    * For a descriptor ending in V, the value passed to NavigateBarApi.getTypeClass is
    * Type.VOID_TYPE.
    */
   public Class<?> getReturnType() {
      Class returnType = NavigateBarApi.getTypeClass(Type.getReturnType(this.methodDescriptor));
      return returnType;
   }

   /**
    * The join point serves as its own signature, so getName and the type getters answer signature
    * queries.
    */
   @Override
   public MethodSignature getSignature() {
      return this;
   }

   @Override
   public Object getTarget() {
      return this.target;
   }

   public Object getThis() {
      return this.target;
   }
}
