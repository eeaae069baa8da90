/*
 * Target of call routes: RouteDispatcher loads it by class name and leaves reporting the result
 * through call to it.
 */
package urlroute;

import callback.ActionCall;
import bridge.ActionData;
import content.holder.ContextHolder;

import java.net.URISyntaxException;

public abstract interface CallAction2 {
    public abstract void actCall(ContextHolder holder, ActionData actionData, ActionCall call) throws URISyntaxException;
}
