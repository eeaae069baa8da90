/*
 * Fans a single request result out to every callback in the reporter's serializers list, in list
 * order, passing the same request and result to each.
 */
package app.events;

import app.tls.RequestCallback;
import app.tls.RequestResult;

import network.BaseRequest2;

import java.util.ArrayList;

public final class ListenerBroadcaster implements RequestCallback {
    public final SdkReporter registry;

    public ListenerBroadcaster(SdkReporter eventReporter) {
        this.registry = eventReporter;
    }

    @Override // app.tls.RequestCallback
    public final void onResult(BaseRequest2 baseRequest2, RequestResult result) {
        for (RequestCallback callback : (ArrayList<RequestCallback>) this.registry.serializers) {
            callback.onResult(baseRequest2, result);
        }
    }
}
