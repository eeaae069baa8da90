/*
 * Holds one shared MultiDispatch, built with the argument 18, as a static field.
 */
package com.qualerel.urlroute.core.interceptor;

import app.events.MultiDispatch;

public abstract class InterceptorCache {

    public static final MultiDispatch CACHE = new MultiDispatch(18);
}
