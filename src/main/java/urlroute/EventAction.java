/*
 * Target of event routes, loaded by class name; RouteDispatcher calls onResult(null) after
 * actEvent returns.
 */
package urlroute;

import bridge.ActionData;
import content.holder.ContextHolder;

import java.io.UnsupportedEncodingException;

public abstract interface EventAction {
    public abstract void actEvent(ContextHolder holder, ActionData actionData) throws UnsupportedEncodingException;
}
