/*
 * Builds and runs one navigation request for a deep link. Extras gathered through addExtras or its
 * aliases are merged into the link by resolveTarget, which checks the caller, the link and the
 * target and throws a RouterException subtype at the first failure. route then runs the resolved
 * target through an interceptor chain built from the interceptors list. Any RouterException goes
 * to exceptionHandler, which pairs an optional result callback with the route callback read from
 * RouterHolder.DEFAULT at construction.
 */
package app.router.core;

import app.events.MultiDispatch;
import app.events.TaggedHolder;

import app.link.DeepLink;
import app.link.UriLink;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.core.interceptor.InterceptorCache;
import com.qualerel.urlroute.core.interceptor.InterceptorChain;
import com.qualerel.urlroute.exception.IllegalInvokerException;
import com.qualerel.urlroute.exception.IllegalSchemeException;
import com.qualerel.urlroute.exception.RouterException;
import com.qualerel.urlroute.exception.TargetNotFoundException;
import com.qualerel.urlroute.exception.TargetPermissionDeniedException;

import content.holder.ContextHolder;
import bridge.ActionData;
import callback.ActionCall;

import java.util.ArrayList;
import java.util.Iterator;

public final class Router {
    /**
     * Starts with no result callback; setExceptionListener and setCallback replace it, and the
     * last call wins.
     */
    public ActionCall exceptionHandler;
    public final scheme.SchemeRegistry matcher;
    public final Bundle extras;
    /**
     * Interceptor names, read as Strings and added to the chain in list order.
     */
    public final ArrayList interceptors;
    public final RouteCallback callback;
    public final urlroute.RouteDispatcher schemeHandler;
    public final DeepLink request;
    /**
     * A value of 1 rejects targets of INNER visibility; any other value lets them through.
     */
    public final int routeType;

    public Router(DeepLink deepLink, int i) {
        this.routeType = i;
        this.request = deepLink;
        this.interceptors = new ArrayList();
        this.extras = new Bundle();
        // The callback is copied here, so replacing RouterHolder.DEFAULT.callback later leaves
        // this router unchanged.
        RouterHolder routerHolder = RouterHolder.DEFAULT;
        this.matcher = scheme.SchemeRegistry.INSTANCE;
        this.callback = routerHolder.callback;
        this.schemeHandler = urlroute.RouteDispatcher.instance;
        this.exceptionHandler = new ActionCall(null, this.callback);
    }

    public final void addExtras(Bundle bundle) {
        // A null bundle is ignored; keys already present are overwritten by later bundles.
        if (bundle != null) {
            this.extras.putAll(bundle);
        }
    }

    public final void onRouteFound(ContextHolder contextHolder, ActionData actionData) {
    }

    /**
     * Returns action data for the link after checking, in order: the caller has a context, the
     * possibly rebuilt link is registered, it resolves to a target, and the route type allows that
     * target.
     */
    public final ActionData resolveTarget(ContextHolder contextHolder, Bundle bundle, DeepLink deepLink)
            throws IllegalInvokerException, IllegalSchemeException, TargetNotFoundException,
            TargetPermissionDeniedException {
        if (!ResourceUtils.isValid(contextHolder)) {
            throw new IllegalInvokerException(contextHolder);
        }
        DeepLink deepLink2 = null;
        boolean z = ResourceUtils.isValid(deepLink);
        ActionData actionData = z ? new ActionData(deepLink) : null;
        // Keep the link only if it resolves to a non-outer target without an organization; otherwise rebuild it from its URL
        if (actionData != null && actionData.isResolved() && actionData.targetInfo.visibility != Visibility.OUTER && TextUtils.isEmpty(deepLink.getOrganization())) {
            deepLink2 = deepLink;
        }
        if (deepLink2 == null) {
            this.matcher.getClass();
            deepLink2 = new UriLink(deepLink.buildUrl());
        }
        // The request extras go into the final link's own bundle before its check, overwriting
        // keys of the same name.
        deepLink2.getBundle().putAll(bundle);
        if (!ResourceUtils.isValid(deepLink2)) {
            throw new IllegalSchemeException(contextHolder, bundle, deepLink2);
        }
        ActionData actionData2 = ResourceUtils.isValid(deepLink2) ? new ActionData(deepLink2) : null;
        if (!ResourceUtils.isValid(actionData2)) {
            throw new TargetNotFoundException(contextHolder, actionData2.link);
        }
        int i = this.routeType;
        // For example, routeType 1 with an INNER target is denied, while routeType 0 with the same
        // target passes.
        if (i == 1 && actionData2.targetInfo.visibility == Visibility.INNER) {
            throw new TargetPermissionDeniedException(contextHolder, actionData2);
        }
        return actionData2;
    }

    public final void route(ContextHolder context) {
        DeepLink link = this.request;
        try {
            // Only RouterException and its subtypes are caught below; other runtime errors reach
            // the caller.
            ActionData actionData = resolveTarget(context, this.extras, link);
            MultiDispatch chain = InterceptorCache.CACHE;
            // Completion callback for the chain, carrying this router, the caller and the resolved
            // data.
            TaggedHolder callback = new TaggedHolder(this, context, actionData);
            chain.getClass();
            InterceptorChain interceptorChain = new InterceptorChain(chain, context, actionData, callback);
            Iterator it = this.interceptors.iterator();
            while (it.hasNext()) {
                interceptorChain.addInterceptor((String) it.next());
            }
            // Starts the chain only after every named interceptor has been added.
            interceptorChain.proceed(false);
        } catch (RouterException e) {
            this.exceptionHandler.handleException(e);
        }
    }

    public final void routeFromContext(Context ctx) {
        Object[] objArr = new Object[0];
        // A null Context becomes a null holder, which resolveTarget rejects with
        // IllegalInvokerException, and that exception is passed to exceptionHandler.
        route(ctx != null ? new ContextHolder(ctx, objArr) : null);
    }

    public final void setExceptionListener(listener.ResultCallback resultCallback) {
        this.exceptionHandler = new ActionCall(resultCallback, this.callback);
    }

    // The names callers use for routeFromContext, addExtras and setExceptionListener.
    public final void b(Context ctx) {
        routeFromContext(ctx);
    }

    /**
     * Overload of route(ContextHolder) that takes a plain Context.
     */
    public final void route(Context ctx) {
        routeFromContext(ctx);
    }

    public final void navigate(Context ctx) {
        routeFromContext(ctx);
    }

    public final void navigation(Context ctx) {
        routeFromContext(ctx);
    }

    public final void start(Context ctx) {
        routeFromContext(ctx);
    }

    public final void open(Context ctx) {
        routeFromContext(ctx);
    }

    public final void afterActivity(Context ctx) {
        routeFromContext(ctx);
    }

    public final void refresh(Context ctx) {
        routeFromContext(ctx);
    }

    public final void send(Context ctx) {
        routeFromContext(ctx);
    }

    /**
     * Returns this router so that extras calls can be chained.
     */
    public final Router withParams(Bundle bundle) {
        addExtras(bundle);
        return this;
    }

    public final Router setExtras(Bundle bundle) {
        return withParams(bundle);
    }

    public final Router setBundle(Bundle bundle) {
        return withParams(bundle);
    }

    public final Router withBundle(Bundle bundle) {
        return withParams(bundle);
    }

    public final Router putExtras(Bundle bundle) {
        return withParams(bundle);
    }

    public final Router setArguments(Bundle bundle) {
        return withParams(bundle);
    }

    public final Router withExtras(Bundle bundle) {
        return withParams(bundle);
    }

    /**
     * Sets the exception listener, not the RouteCallback, which stays the one read at
     * construction.
     */
    public final void setCallback(listener.ResultCallback resultCallback) {
        setExceptionListener(resultCallback);
    }

    /**
     * The checks resolveTarget makes: a caller with a context, a link of the app's scheme, a link
     * that names a route of the table.
     */
    static final class ResourceUtils {
        static boolean isValid(ContextHolder holder) {
            return holder != null && holder.hasContext();
        }

        static boolean isValid(DeepLink link) {
            return link != null && link.isRegistered();
        }

        static boolean isValid(ActionData data) {
            return data != null && data.isResolved();
        }
    }
}
