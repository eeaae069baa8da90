package com.ixvelia.welmevel.trainentrance;

/**
 * Serves as its own signature: getSignature returns this and getTarget always returns null. args
 * and methodName stay null until set.
 */
final public class CallInfo implements aop.JoinPoint, aop.Invocable {
        public Object[] args;
        public String methodName;
        public final int kind;

        public CallInfo(int kind) {
            this.kind = kind;
        }

        @Override
        public Object getTarget() {
            return null;
        }

        @Override
        public aop.Signature2 getSignature() {
            return this;
        }

        @Override
        public String getName() {
            return methodName;
        }

        @Override
        public Object[] getArgs() {
            return args;
        }
}
