/*
 * Router error for a link that matched no target, keeping the invoker and the link so a handler
 * can report or redirect the request.
 */
package com.qualerel.urlroute.exception;

import app.link.DeepLink;

import content.holder.ContextHolder;

public class TargetNotFoundException extends RouterException {

    private final ContextHolder mInvoker;

    private final DeepLink mUri;

    public TargetNotFoundException(ContextHolder invoker, DeepLink uri) {
        // The link object is concatenated directly, so the message shows its toString rather than
        // the buildUrl text the other errors use.
        super("Target not found , uri : " + uri);
        this.mInvoker = invoker;
        this.mUri = uri;
    }

    public final ContextHolder invoker() {
        return this.mInvoker;
    }

    public final DeepLink uri() {
        return mUri;
    }
}
