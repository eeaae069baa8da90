/*
 * Router error for a link whose scheme was rejected. It keeps the invoker, the options bundle and
 * the link, and its message embeds the link's built URL.
 */
package com.qualerel.urlroute.exception;

import app.link.DeepLink;

import content.holder.ContextHolder;

import android.os.Bundle;

public class IllegalSchemeException extends RouterException {

    private final DeepLink mUri;

    private final Bundle mBundle;

    private final ContextHolder mInvoker;

    public IllegalSchemeException(ContextHolder invoker, Bundle options, DeepLink uri) {
        // uri must be non-null, because buildUrl is called before any field is stored.
        super("Invalid scheme : " + uri.buildUrl());
        this.mInvoker = invoker;
        this.mBundle = options;
        this.mUri = uri;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public ContextHolder invoker() {
        return this.mInvoker;
    }

    public DeepLink uri() {
        return mUri;
    }
}
