/*
 * Carries an argument array and a method name for the aop interfaces it implements; the
 * constructor fixes only kind, and args and methodName stay null until a caller assigns them.
 * Every getter switches on kind but has only a default branch, so each kind returns the same
 * values.
 */
package com.ixvelia.welmevel.pay.dialog;

import aop.Invocable;
import aop.JoinPoint;
import aop.Signature;

public final class CallInfo implements JoinPoint, Invocable {
    public final int kind;
    /**
     * Null until assigned (args and methodName), since the constructor sets only kind.
     */
    public Object[] args;
    public String methodName;

    public CallInfo(int index) {
        kind = index;
    }

    @Override
    public final Object[] getArgs() {
        switch (kind) {
            default: {
                return args;
            }
        }
    }

    @Override
    public final String getName() {
        switch (kind) {
            default: {
                return methodName;
            }
        }
    }

    @Override
    public final Signature getSignature() {
        switch (kind) {
            default: {
                return this;
            }
        }
    }

    /**
     * Returns null for every kind, so no target object is ever reported.
     */
    @Override
    public final Object getTarget() {
        switch (kind) {
            default: {
                return null;
            }
        }
    }
}
