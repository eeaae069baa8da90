/*
 * Wraps one click on PictureSelectorPreviewFragment$10 as a join point, holding the listener as
 * target, the clicked View as the only argument, and the method's name and descriptor. The
 * listener hands it to IndicatorAspect, and the listener's own click body runs only if proceed is
 * called. Parameter and return types are parsed from the descriptor with ASM on each request.
 */
package com.luck.picture.lib;

import android.view.View;

import org.objectweb.asm.Type;

import aop.JoinPoint;
import aop.ProceedingJoinPoint;
import aop.MethodSignature;

public final class PictureSelectorPreviewFragment$10$JPImpl$0 implements ProceedingJoinPoint, JoinPoint {
   private Object[] args;
   private Class<?> declaringType;
   private String methodDescriptor;
   private String methodName;
   /**
    * The listener instance: proceed casts it back to its own class, and getTarget and getThis both
    * return it.
    */
   private Object target;

   @Override
   public Object proceed() {
      return this.proceed(this.args);
   }

   @Override
   public Object proceed(Object[] args) {
      ((PictureSelectorPreviewFragment$10)this.target).onClick$aop_woven((View)args[0]);
      return null;
   }

   public PictureSelectorPreviewFragment$10$JPImpl$0(Object target, Object[] args, Class<?> declaringType, String methodName, String methodDescriptor) {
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

   public Class<?>[] getParameterTypes() {
      Type[] types = Type.getArgumentTypes(this.methodDescriptor);
      Class<?>[] parameters = new Class[types.length];

      for(int i = 0; i < types.length; ++i) {
         parameters[i] = com.ixvelia.bridge.BridgeUtil.getTypeClass(types[i]);
      }

      return parameters;
   }

   public Class<?> getReturnType() {
      return com.ixvelia.bridge.BridgeUtil.getTypeClass(Type.getReturnType(this.methodDescriptor));
   }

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
