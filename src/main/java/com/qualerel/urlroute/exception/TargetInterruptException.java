/*
 * Target error for an interrupted request, naming the link's built URL in its message; data must
 * be non-null.
 */
package com.qualerel.urlroute.exception;

import content.holder.ContextHolder;

import bridge.ActionData;

public class TargetInterruptException extends TargetException {

    public TargetInterruptException(ContextHolder holder, ActionData data) {
        super("Target interrupt , uri : " + data.uri.buildUrl(), holder, data);
    }
}
