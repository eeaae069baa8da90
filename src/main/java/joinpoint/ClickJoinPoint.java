package joinpoint;

import aop.JoinPoint;
import aop.Signature;

/**
 * Join point built by hand for a click lambda. The caller sets args and methodName after the
 * click ran and passes it to the indicator aspect, which reads the clicked view from args. It is
 * its own signature and reports no target.
 */
public final class ClickJoinPoint implements JoinPoint {
    public final int kind;
    public Object[] args;
    public String methodName;

    public ClickJoinPoint(int kind) {
        this.kind = kind;
    }

    @Override
    public Object[] getArgs() {
        return args;
    }

    @Override
    public String getName() {
        return methodName;
    }

    @Override
    public Signature getSignature() {
        return this;
    }

    @Override
    public Object getTarget() {
        return null;
    }
}
