/*
 * Base for GET and POST requests that walk a list of URL steps and resolve the current one on
 * demand.
 */
package network;

import app.events.TrackerHolder;
import app.net.Source;
import app.tls.RequestCallback;
import com.aldabex.mobile.common.c_2;
import functional.types.NoArgFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseRequest2 {
    public final c_2 method;
    public final List steps;
    public final RequestCallback callback;
    public final TrackerHolder interceptor;
    public float progress;
    /**
     * Indexes steps. It starts at 0, so a new request resolves the first step.
     */
    public final AtomicInteger stepIndex;
    public final HashMap params;

    public BaseRequest2(c_2 method, String url, RequestCallback callback) {
        // Wraps the single url in a one-element mutable list with no interceptor.
        this(method, new ArrayList(Collections.singleton(new Source(url))), callback, null);
    }

    public BaseRequest2(c_2 method, List steps, RequestCallback callback, TrackerHolder interceptor) {
        // The generated id is not kept.
        UUID.randomUUID().toString().substring(6);
        this.stepIndex = new AtomicInteger(0);
        this.progress = 0.0F;
        this.params = new HashMap();
        this.method = method;
        this.steps = steps;
        this.callback = callback;
        this.interceptor = interceptor;
    }

    public final String resolveCurrent() {
        // Throws if stepIndex is past the end of steps; an empty list fails even at index 0.
        Source current = (Source) this.steps.get(this.stepIndex.get());
        switch (current.kind) {
            case 0:
                // Kind 0 sources are suppliers that are called now, so the URL can change between
                // calls. Any other kind already holds the String.
                return (String) ((NoArgFunction) current.source).invoke();
            default:
                return (String) current.source;
        }
    }
}
