/*
 * Target error for a request refused for lack of permission, naming the link's built URL; data and
 * its uri must be non-null.
 */
package com.qualerel.urlroute.exception;

import content.holder.ContextHolder;

import bridge.ActionData;

public class TargetPermissionDeniedException extends TargetException {

    public TargetPermissionDeniedException(ContextHolder holder, ActionData data) {
        super("Target permission denied , uri : " + data.uri.buildUrl(), holder, data);
    }
}
