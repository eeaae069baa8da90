/*
 * Base router error for failures tied to a specific request, keeping the invoker and the action
 * data so a handler can read which request failed and who sent it.
 */
package com.qualerel.urlroute.exception;

import content.holder.ContextHolder;

import bridge.ActionData;

public class TargetException extends RouterException {

    private final ContextHolder mInvoker;

    private final ActionData mBridgeData;

    public TargetException(String message, ContextHolder invoker, ActionData bridgeData) {
        super(message);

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
