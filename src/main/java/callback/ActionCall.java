package callback;

import app.router.core.RouteCallback;

import com.qualerel.urlroute.exception.IllegalSchemeException;
import com.qualerel.urlroute.exception.RouterException;
import com.qualerel.urlroute.exception.TargetException;
import com.qualerel.urlroute.exception.TargetNotFoundException;
import com.qualerel.urlroute.exception.UnknownException;

import listener.ResultCallback;

/**
 * The answer channel of one routing: a CALL target answers through onResult/respond, which goes
 * to the caller's ResultCallback; a failure goes to the app's RouteCallback.
 */
public class ActionCall<T> {
    public final ResultCallback resultCallback;
    public final RouteCallback routeCallback;

    public ActionCall(ResultCallback resultCallback, RouteCallback routeCallback) {
        this.resultCallback = resultCallback;
        this.routeCallback = routeCallback;
    }

    public void onResult(T result) {
        if (resultCallback != null) {
            resultCallback.onSuccess(result);
        }
    }

    public void respond(T result) {
        onResult(result);
    }

    /**
     * A link whose scheme is not the app's (an https page, say) is offered to onIntercept, a
     * link with no route to onRedirect, everything else to onError.
     */
    public void handleException(RouterException e) {
        if (resultCallback != null && resultCallback.onFailed(e)) {
            return;
        }
        if (routeCallback == null) {
            return;
        }
        if (e instanceof IllegalSchemeException) {
            IllegalSchemeException se = (IllegalSchemeException) e;
            routeCallback.onIntercept(se.invoker(), se.getBundle(), se.uri());
        } else if (e instanceof TargetNotFoundException) {
            routeCallback.onRedirect(((TargetNotFoundException) e).uri());
        } else if (e instanceof TargetException) {
            routeCallback.onError(((TargetException) e).data(), e);
        } else if (e instanceof UnknownException) {
            routeCallback.onError(((UnknownException) e).data(), e);
        } else {
            routeCallback.onError(null, e);
        }
    }
}
