/*
 * Singleton that carries out a route by the ordinal of its route type. Ordinal 0 starts the named
 * activity with extras, flags and transition read from the action data. Ordinal 1 creates an
 * EventAction by class name and reports a null result itself. Ordinal 2 creates a CallAction2 and
 * hands it the callback. Missing targets become TargetIllegalAccessException, and every throwable,
 * checked ones included, leaves dispatch unchanged and undeclared.
 */
package urlroute;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import callback.ActionCall;
import bridge.ActionData;
import com.qualerel.urlroute.exception.TargetIllegalAccessException;
import content.holder.ContextHolder;

public final class RouteDispatcher {
    /**
     * Shared instance; the class keeps no state, so concurrent dispatches do not interfere here.
     */
    public static final RouteDispatcher instance = new RouteDispatcher();
    public final void dispatch(ContextHolder holder, ActionData actionData, ActionCall call) {
        try {
            // Dispatches on the ordinal of the route's RouterType.
            switch(actionData.meta.type.ordinal()) {
                case 0:
                    try {
                        Intent intent = new Intent();
                        Context context = holder.context;
                        intent.setClassName(holder.context, actionData.meta.className);
                        Bundle bundle = actionData.request.getBundle();
                        // Each missing parameter falls back to its default: -1 for requestCode and
                        // flags, 0 for both animations. For example, without bridgeJumpFlag, flags
                        // stays -1 and no flags are added.
                        int requestCode = actionData.getIntParam(-1, "bridgeJumpCode", true);
                        int flags = actionData.getIntParam(-1, "bridgeJumpFlag", true);
                        int enterAnim = actionData.getIntParam(0, "bridgeJumpEnterAnim", true);
                        int exitAnim = actionData.getIntParam(0, "bridgeJumpExitAnim", true);
                        if(flags != -1) {
                            intent.addFlags(flags);
                        }

                        intent.putExtras(bundle);
                        // Only an Activity context can use requestCode and the transition. Other
                        // contexts start the activity with a fixed flag added and ignore both.
                        if(context instanceof Activity) {
                            ((Activity)context).startActivityForResult(intent, requestCode);
                            if(enterAnim != 0 || exitAnim != 0) {
                                ((Activity)context).overridePendingTransition(enterAnim, exitAnim);
                            }
                        } else {
                            intent.addFlags(268435456);
                            context.startActivity(intent);
                        }
                    } catch (ActivityNotFoundException e) {
                        // A target class absent from the manifest or not found surfaces as
                        // TargetIllegalAccessException carrying the holder and action data.
                        throw new TargetIllegalAccessException(holder, actionData);
                    }
                    break;
                case 1:
                    try {
                        // newInstance needs an accessible no-arg constructor. A class that is not
                        // an EventAction fails the cast with ClassCastException, which is not
                        // caught here but rethrown by the outer catch.
                        EventAction eventAction = (EventAction)Class.forName(actionData.meta.className).newInstance();
                        eventAction.actEvent(holder, actionData);
                        // onResult runs only if actEvent returns normally. If it throws
                        // UnsupportedEncodingException, the callback is skipped and the exception
                        // escapes through sneakyThrow.
                        call.onResult(null);
                    } catch (ClassNotFoundException e) {
                        throw new TargetIllegalAccessException(holder, actionData);
                    } catch (IllegalAccessException e) {
                        throw new TargetIllegalAccessException(holder, actionData);
                    } catch (InstantiationException e) {
                        throw new TargetIllegalAccessException(holder, actionData);
                    }
                    break;
                case 2:
                    try {
                        CallAction2 callAction = (CallAction2)Class.forName(actionData.meta.className).newInstance();
                        // Unlike events, the call route never calls onResult here; the CallAction2
                        // decides when and whether to report.
                        callAction.actCall(holder, actionData, call);
                    } catch (ClassNotFoundException e) {
                        throw new TargetIllegalAccessException(holder, actionData);
                    } catch (IllegalAccessException e) {
                        throw new TargetIllegalAccessException(holder, actionData);
                    } catch (InstantiationException e) {
                        throw new TargetIllegalAccessException(holder, actionData);
                    }
                    break;
                // An ordinal outside 0 to 2 does nothing and never calls the callback.
                default:
                    break;
            }
        } catch (Throwable t) {
            // This lets checked exceptions such as URISyntaxException escape a method that
            // declares none. The throw keyword satisfies the compiler, since sneakyThrow itself
            // always throws.
            throw sneakyThrow(t);
        }

    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // T is inferred as RuntimeException at the call site, so this unchecked cast never fails
        // and the original throwable propagates as is.
        throw (T) t;
    }
}
