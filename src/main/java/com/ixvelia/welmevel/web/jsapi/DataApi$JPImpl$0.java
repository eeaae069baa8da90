/*
 * Packages one call of DataApi.tracker as a join point that holds the target, the argument array,
 * and the method's name and JVM descriptor. DataApi.tracker builds it and hands it to
 * IndicatorAspect. Calling proceed runs tracker$aop_woven on the same DataApi object. The
 * signature getters rebuild the parameter and return classes from the descriptor each time they
 * are called.
 */
package com.ixvelia.welmevel.web.jsapi;

import com.ixvelia.bridge.CompletionHandler;

import org.objectweb.asm.Type;

import aop.JoinPoint;
import aop.MethodSignature;
import aop.ProceedingJoinPoint;

public final class DataApi$JPImpl$0 implements ProceedingJoinPoint, JoinPoint {
   private Object target;
   private Object[] args;
   private Class<?> declaringType;
   private String methodName;
   private String methodDescriptor;

   /**
    * Replays the call with the arguments captured at construction.
    */
   @Override
   public Object proceed() {
      return this.proceed(this.args);
   }

   /**
    * Reads the given array, not the stored one. Index 0 is the parameter and index 1 is cast to
    * CompletionHandler, so a shorter array or another type there throws. Null is returned because
    * the target method is void.
    */
   @Override
   public Object proceed(Object[] args) {
      ((DataApi)this.target).tracker$aop_woven(args[0], (CompletionHandler)args[1]);
      return null;
   }

   public DataApi$JPImpl$0(Object target, Object[] args, Class<?> declaringType, String methodName, String methodDescriptor) {
      this.target = target;
      this.args = args;
      this.declaringType = declaringType;
      this.methodName = methodName;
      this.methodDescriptor = methodDescriptor;
   }

   /**
    * Returns the stored array itself, so changes made to it alter what proceed() passes on.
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
      Type[] types = Type.getArgumentTypes(this.methodDescriptor);
      Class[] classes = new Class[types.length];

      int i;
      for(i = 0; i < types.length; ++i) {
         classes[i] = DataApi.getTypeClass(types[i]);
      }

      return classes;
   }

   public Class<?> getReturnType() {
      Class returnType = DataApi.getTypeClass(Type.getReturnType(this.methodDescriptor));
      return returnType;
   }

   @Override
   public MethodSignature getSignature() {
      // The join point serves as its own signature, so getName and the type getters answer
      // signature queries.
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
