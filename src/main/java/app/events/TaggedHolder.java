package app.events;

import app.router.core.Router;
import bridge.ActionData;
import com.qualerel.urlroute.exception.RouterException;
import com.qualerel.urlroute.exception.TargetInterruptException;
import com.qualerel.urlroute.exception.UnknownException;
import content.holder.ContextHolder;

/**
 * Small holder of three values. Built from a Router, the context and the resolved route, it is
 * the end of the interceptor chain: dispatchRoute(0) opens the target, -1 reports the
 * interruption. Built from a link's parts (tag 12), it holds organization, project and module.
 */
public final class TaggedHolder {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int tag;

    public TaggedHolder(Router router, ContextHolder context, ActionData actionData) {
        this.first = router;
        this.second = context;
        this.third = actionData;
        this.tag = 0;
    }

    public TaggedHolder(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.tag = 0;
    }

    /** Scan screen timeout: owner is the screen, executor a one-thread scheduler, future the pending timeout. */
    public Object owner;
    public Object executor;
    public Object future;

    public TaggedHolder(Object owner) {
        this(owner, null, null);
        this.owner = owner;
        this.executor = java.util.concurrent.Executors.newSingleThreadScheduledExecutor();
    }

    public TaggedHolder(Object first, int tag, Object second, Object third) {
        this.first = first;
        this.tag = tag;
        this.second = second;
        this.third = third;
    }

    public final void dispatchRoute(int status) {
        Router router = (Router) first;
        ContextHolder context = (ContextHolder) second;
        ActionData actionData = (ActionData) third;
        if (status != 0) {
            router.exceptionHandler.handleException(new TargetInterruptException(context, actionData));
            return;
        }
        router.callback.onStart(actionData);
        router.onRouteFound(context, actionData);
        try {
            router.schemeHandler.dispatch(context, actionData, router.exceptionHandler);
            router.callback.onArrived(actionData);
        } catch (Throwable t) {
            // RouteDispatcher rethrows the target's failures unchecked, RouterExceptions included.
            RouterException e = t instanceof RouterException ? (RouterException) t : new UnknownException(t, context, actionData);
            router.exceptionHandler.handleException(e);
        }
        router.callback.onFinish(actionData);
    }
}
