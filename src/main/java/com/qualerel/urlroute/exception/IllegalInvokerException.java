/*
 * Router error whose fixed message reports a null invoker or context; it keeps the given holder,
 * which may itself be null, for handlers to inspect.
 */
package com.qualerel.urlroute.exception;

import content.holder.ContextHolder;

public class IllegalInvokerException extends RouterException {

    private final ContextHolder mInvoker;

    public IllegalInvokerException(ContextHolder holder) {
        super("Invoker or context is null !");
        this.mInvoker = holder;
    }

    public ContextHolder invoker() {
        return this.mInvoker;
    }
}
