/*
 * Runs one route request through an ordered list of interceptors and reports the outcome to a
 * callback. The constructor instantiates an interceptor for every name in the registry's global
 * map, then for each non-null name in the route's entries. proceed pops them one at a time: PASS
 * recurses, BLOCK pauses until the interceptor calls next or interrupt, interrupt dispatches -1,
 * and an empty list dispatches 0. Once finished is set, every later proceed call does nothing.
 */
package com.qualerel.urlroute.core.interceptor;

import app.events.TaggedHolder;
import app.events.MultiDispatch;

import bridge.ActionData;

import content.holder.ContextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class InterceptorChain {

    /**
     * Set as soon as a result is dispatched, so a late next or interrupt cannot dispatch a second
     * time.
     */
    public boolean finished;

    public final ArrayList interceptors;

    public final ActionData bridgeData;

    public final TaggedHolder callback;

    public final ContextHolder invoker;

    public final MultiDispatch registry;

    public InterceptorChain(MultiDispatch registry, ContextHolder invoker, ActionData bridgeData, TaggedHolder callback) {
        this.bridgeData = bridgeData;
        this.invoker = invoker;
        this.registry = registry;
        this.callback = callback;
        interceptors = new ArrayList();

        for (String name : (Set<String>) ((HashMap) registry.extra).keySet())
            addInterceptor(name);

        // route-specific interceptors follow the global ones
        List entries = bridgeData.route.entries;
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            if (entries.get(i) != null) {
                addInterceptor((String) entries.get(i));
            }
        }

        finished = false;
    }

    public final void addInterceptor(String name) {
        // A name with no class in the registry's payload map is skipped silently.
        Class<?> cls = (Class<?>) ((HashMap) registry.payload).get(name);

        if (cls != null) {
            try {

                // Needs an accessible no-argument constructor; if creation fails the trace is
                // printed and that name is simply left out of the chain.
                Interceptor2 interceptor = (Interceptor2) cls.newInstance();
                interceptor.name = name;
                interceptor.value = null;
                interceptor.queue = this;

                interceptors.add(interceptor);

            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public final void proceed(boolean attack) {
        if (!finished) {
            if (attack) {
                callback.dispatchRoute(-1);
                finished = true;
            } else if (interceptors.isEmpty()) {
                // no interceptor left: let the route through
                callback.dispatchRoute(0);
                finished = true;
            } else {
                // Taking from the front keeps registration order and guarantees each interceptor
                // runs at most once per chain.
                Interceptor2 i = (Interceptor2) interceptors.remove(0);

                // Interceptor Call
                switch (i.intercept(invoker, bridgeData)) {
                    case Interceptor2.STATUS_INTERCEPTOR_PASS:
                        // With n passing interceptors the calls nest n deep before 0 is
                        // dispatched.
                        proceed(false);
                        break;
                    case Interceptor2.STATUS_INTERCEPTOR_BLOCK:
                        // Any status other than these three also leaves the chain paused, exactly
                        // as BLOCK does.
                        break;
                    case Interceptor2.STATUS_INTERCEPTOR_INTERRUPT:
                        callback.dispatchRoute(-1);
                        finished = true;
                        break;
                }
            }
        }
    }
}
