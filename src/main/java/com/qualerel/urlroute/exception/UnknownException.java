/*
 * Wraps an unexpected throwable, handed to the RouterException constructor, together with the
 * invoker and action data of the request during which it occurred, so handlers get both the cause
 * and the request.
 */
package com.qualerel.urlroute.exception;

import content.holder.ContextHolder;

import bridge.ActionData;

public class UnknownException extends RouterException {

    private final ContextHolder mInvoker;

    private final ActionData mBridgeData;

    public UnknownException(Throwable throwable, ContextHolder invoker, ActionData bridgeData) {
        super(throwable);

        mInvoker = invoker;
        mBridgeData = bridgeData;
    }

    public final ActionData data() {
        return mBridgeData;
    }

    public final ContextHolder invoker() {
        return mInvoker;
    }
}
