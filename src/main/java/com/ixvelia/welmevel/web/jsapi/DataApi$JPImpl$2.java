/*
 * Packages one call of DataApi.getTrackerData as a join point with the target, the argument array,
 * and the method's name and descriptor. DataApi.getTrackerData passes it to IndicatorAspect, and
 * proceed calls getTrackerData$aop_woven on that target. Parameter and return classes are
 * recomputed from the descriptor on each query.
 */
package com.ixvelia.welmevel.web.jsapi;

import com.ixvelia.bridge.CompletionHandler;

import org.objectweb.asm.Type;

import aop.JoinPoint;
import aop.MethodSignature;
import aop.ProceedingJoinPoint;

public final class DataApi$JPImpl$2 implements ProceedingJoinPoint, JoinPoint {
   private Object target;
   private Object[] args;
   private Class<?> declaringType;
   private String methodName;
   private String methodDescriptor;

   @Override
   public Object proceed() {
      return this.proceed(this.args);
   }

   /**
    * Index 0 goes through as the parameter and index 1 is cast to CompletionHandler, so the array
    * must have two entries of those kinds. The void call makes the result null.
    */
   @Override
   public Object proceed(Object[] args) {
      ((DataApi)this.target).getTrackerData$aop_woven(args[0], (CompletionHandler)args[1]);
      return null;
   }

   public DataApi$JPImpl$2(Object target, Object[] args, Class<?> declaringType, String methodName, String methodDescriptor) {
      this.target = target;
      this.args = args;
      this.declaringType = declaringType;
      this.methodName = methodName;
      this.methodDescriptor = methodDescriptor;
   }

   /**
    * Hands out the stored array itself rather than a copy.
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

   /**
    * There is one entry per descriptor parameter:
    * "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V" gives two.
    */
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
