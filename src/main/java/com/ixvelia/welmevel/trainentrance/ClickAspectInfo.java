package com.ixvelia.welmevel.trainentrance;

/**
 * One reported click for the indicator aspect: the clicked handler's arguments and name, set by
 * the listener after construction. It serves as its own signature and has no target. kind tells
 * the listener apart; no getter varies by it.
 */
public final class ClickAspectInfo implements aop.JoinPoint, aop.Invocable {
    public final int kind;
    public Object[] args;
    public String methodName;

    public ClickAspectInfo(int kind) {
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
    public aop.Signature2 getSignature() {
        return this;
    }

    @Override
    public Object getTarget() {
        return null;
    }
}
