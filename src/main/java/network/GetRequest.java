/*
 * GET request. The url form fixes the method to GET with one step, while the list form passes any
 * method, steps and interceptor straight to the base.
 */
package network;

import app.events.TrackerHolder;
import app.tls.RequestCallback;
import com.aldabex.mobile.common.c_2;

import java.util.List;

public final class GetRequest extends BaseRequest2 {
    public GetRequest(String url, RequestCallback callback) {
        super(c_2.GET, url, callback);
    }

    public GetRequest(c_2 method, List steps, RequestCallback callback, TrackerHolder interceptor) {
        super(method, steps, callback, interceptor);
    }
}
