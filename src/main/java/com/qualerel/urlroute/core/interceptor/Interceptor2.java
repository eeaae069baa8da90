/*
 * Base class for route interceptors. intercept returns one of the status codes below, and an
 * interceptor that returned BLOCK later resumes its owning chain with next or ends it with
 * interrupt.
 */
package com.qualerel.urlroute.core.interceptor;

import content.holder.ContextHolder;

import bridge.ActionData;

public abstract class Interceptor2 {

    public static final int STATUS_INTERCEPTOR_PASS = 0;

    /**
     * Leaves the chain paused: no further interceptor runs until this one calls next or interrupt.
     */
    public static final int STATUS_INTERCEPTOR_BLOCK = 1;

    public static final int STATUS_INTERCEPTOR_INTERRUPT = -1;

    /**
     * Set by the chain when it creates the interceptor, so next and interrupt are only usable
     * afterwards.
     */
    InterceptorChain queue;

    String value, name;

    public abstract int intercept(ContextHolder attacker, ActionData bridgeData);

    public String name() {
        return name;
    }

    public String value() {
        return value;
    }

    public void next() {
        queue.proceed(false);
    }

    public void interrupt() {
        queue.proceed(true);
    }
}
