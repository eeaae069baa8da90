/*
 * Handles a request by calling resolveCurrent on it and discarding any Throwable, so handle never
 * throws to its caller.
 */
package app.events;

import app.tls.RequestExtras;
import app.tls.RequestHandler;
import network.BaseRequest2;

public final class CallbackAdapter implements RequestHandler {

    @Override
    public final void handle(BaseRequest2 request, RequestExtras extra) {
        try {
            request.resolveCurrent();
        } catch (Throwable t) {
        }
    }
}
