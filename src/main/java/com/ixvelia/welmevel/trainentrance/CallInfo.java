package com.ixvelia.welmevel.trainentrance;

/**
 * Serves as its own signature: getSignature returns this and getTarget always returns null. args
 * and name stay null until set.
 */
final public class CallInfo implements aop.ProceedingJoinPoint, aop.Invocable {
        public Object[] args;
        public String name;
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
            return name;
        }

        @Override
        public Object[] getArgs() {
            return args;
        }
}
