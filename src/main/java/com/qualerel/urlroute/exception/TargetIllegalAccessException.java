/*
 * Target error for a failed access; its message appends the built URL of the data's link, so data
 * and its uri must be non-null.
 */
package com.qualerel.urlroute.exception;

import content.holder.ContextHolder;

import bridge.ActionData;

public class TargetIllegalAccessException extends TargetException {

    public TargetIllegalAccessException(ContextHolder holder, ActionData data) {
        super("Target access failed , uri : " + data.uri.buildUrl(), holder, data);
    }
}
