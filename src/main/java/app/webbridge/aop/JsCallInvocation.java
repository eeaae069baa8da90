/*
 * Describes one intercepted JavaScript call into MfaJsBridge as a join point that an aspect can
 * inspect and resume. The bridge sets the bridge, args and methodName fields after construction,
 * and kind chooses which woven body proceed invokes. Kind 0 calls mfaFlowSuccess$aop_woven with
 * args[0] cast to String, kind 1 calls mfaFlowTimeout$aop_woven, and any other value calls
 * mfaWidgetClose$aop_woven. The object also serves as its own Signature.
 */
package app.webbridge.aop;

import aop.Invocable;
import aop.ProceedingJoinPoint;
import aop.Signature2;

public final class JsCallInvocation implements ProceedingJoinPoint, Invocable {
    public Object[] args;
    public MfaJsBridge bridge;
    public String methodName;
    // Selects which bridge method this invocation stands for
    public final int kind;

    public JsCallInvocation(int kind) {
        this.kind = kind;
    }

    /**
     * Every branch returns the same field, so the result does not depend on kind.
     */
    @Override
    public final Object[] getArgs() {
        switch (this.kind) {
            case 0:
                return this.args;
            case 1:
                return this.args;
            default:
                return this.args;
        }
    }

    @Override
    public final String getName() {
        switch (this.kind) {
            case 0:
                return this.methodName;
            case 1:
                return this.methodName;
            default:
                return this.methodName;
        }
    }

    @Override
    public final Signature2 getSignature() {
        return this;
    }

    @Override
    public final Object getTarget() {
        switch (this.kind) {
            case 0:
                return this.bridge;
            case 1:
                return this.bridge;
            default:
                return this.bridge;
        }
    }

    /**
     * Resumes the call with the stored arguments.
     */
    @Override
    public final Object proceed() {
        switch (this.kind) {
            case 0:
                return proceed(this.args);
            case 1:
                return proceed(this.args);
            default:
                return proceed(this.args);
        }
    }

    /**
     * Uses the array passed in rather than the stored args, so an aspect can substitute arguments.
     * For kind 0 that array needs a String at index 0, or the cast or index fails. Every path
     * returns null.
     */
    @Override
    public final Object proceed(Object[] args) {
        switch (this.kind) {
            case 0:
                this.bridge.mfaFlowSuccess$aop_woven((String) args[0]);
                return null;
            case 1:
                this.bridge.mfaFlowTimeout$aop_woven();
                return null;
            default:
                this.bridge.mfaWidgetClose$aop_woven();
                return null;
        }
    }
}
