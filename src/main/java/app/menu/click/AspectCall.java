/*
 * Minimal join point handed to IndicatorAspect: callers fill args and name after construction, it
 * is its own signature, and it reports no target.
 */
package app.menu.click;

import aop.Invocable;
import aop.JoinPoint;
import aop.Signature2;

public final class AspectCall implements JoinPoint, Invocable {

    @Override
    public final Object[] getArgs() {return args;}

    @Override
    public final String getName() {return name;}

    @Override
    public final Signature2 getSignature() {return this;}

    @Override
    public final Object getTarget() {return null;}

   public Object[] args;
   public String name;
   public final int variant;
   public AspectCall(int ln) {
       this.variant = ln;
   }
}
