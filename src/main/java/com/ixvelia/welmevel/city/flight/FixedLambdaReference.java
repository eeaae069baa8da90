/*
 * Carries click arguments fixed at construction, with a constant name, no target, and itself
 * returned as the signature.
 */
package com.ixvelia.welmevel.city.flight;

public final class FixedLambdaReference implements Q1.c_2, Q1.b_2 {
    public final Object[] args;

    public FixedLambdaReference(Object[] args) {
        this.args = args;
    }

    @Override
    public final Object[] getArgs() {
        return this.args;
    }

    @Override
    public final String getName() {
        return "initRegisterListener$lambda$2";
    }

    @Override
    public final Q1.d getSignature() {
        return this;
    }

    @Override
    public final Object getTarget() {
        return null;
    }
}
