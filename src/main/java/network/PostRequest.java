/*
 * POST request that adds a JSON body. Both constructors fix the method to POST, and neither sets
 * an interceptor.
 */
package network;

import app.tls.RequestCallback;
import com.aldabex.mobile.common.c_2;

import java.util.List;

import org.json.JSONObject;

public final class PostRequest extends BaseRequest2 {
    /**
     * Stored as the caller's object, not a copy.
     */
    public final JSONObject body;

    public PostRequest(String url, JSONObject body, RequestCallback callback) {
        super(c_2.POST, url, callback);
        this.body = body;
    }

    public PostRequest(List steps, JSONObject body, RequestCallback callback) {
        super(c_2.POST, steps, callback, null);
        this.body = body;
    }
}
