/*
 * Join point that IndicatorAspect receives when a WebActivity$2 click fires. It stores the
 * listener, the clicked View wrapped in an array, the declaring class, the method name and the JVM
 * descriptor. Through proceed, the aspect can run the real click body. It also serves as its own
 * method signature, turning the descriptor into parameter and return classes with ASM Type and
 * WebActivity$2.getTypeClass.
 */
package com.ixvelia.welmevel.web;

import android.view.View;

import org.objectweb.asm.Type;

import aop.JoinPoint;
import aop.MethodSignature;
import aop.ProceedingJoinPoint;

public final class WebActivity$2$JPImpl$0 implements ProceedingJoinPoint, JoinPoint {
   private Object target;
   private Class<?> declaringType;
   private Object[] args;
   private String methodName;
   private String methodDescriptor;


   @Override
   public Object proceed() {
      return this.proceed(this.args);
   }

   /**
    * Uses only the passed array, not the stored one: element 0 must be a View, or the cast throws
    * ClassCastException.
    */
   @Override
   public Object proceed(Object[] args) {
      ((WebActivity$2) this.target).onClick$aop_woven((View) args[0]);
      return null;
   }

   public WebActivity$2$JPImpl$0(Object target, Object[] args, Class<?> declaringType, String methodName, String methodDescriptor) {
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
      // The descriptor "(Landroid/view/View;)V" yields one argument type, so the result has length
      // one.
      Type[] types = Type.getArgumentTypes(this.methodDescriptor);
      Class[] clazzTypes = new Class[types.length];

      for(int i = 0; i < types.length; ++i) {
         clazzTypes[i] = WebActivity$2.getTypeClass(types[i]);
      }

      return clazzTypes;
   }

   public Class<?> getReturnType() {
      return WebActivity$2.getTypeClass(Type.getReturnType(this.methodDescriptor));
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
