/*
 * Describes one call to a fixed method name through the MethodJoinPoint and Invocable interfaces,
 * carrying the call's argument array and reporting a null target.
 */
package com.ixvelia.welmevel.city.train;

import aop.CallSignature;
import aop.Invocable;
import aop.MethodJoinPoint;

// Join point for the initRegisterListener lambda; it also serves as its own signature.
public final class TrainRegisterListenerRef implements MethodJoinPoint, Invocable {
    public final Object[] args;

    @Override
    public final Object[] getArgs() {
        return this.args;
    }

    @Override
    public final CallSignature getSignature() {
        return this;
    }

    @Override
    public final Object getTarget() {
        return null;
    }

    public TrainRegisterListenerRef(Object[] objArr) {
        // Stores the array as given, so later changes to it show through getArgs.
        this.args = objArr;
    }

    @Override
    public final String getName() {
        return "initRegisterListener$lambda$4";
    }
}
