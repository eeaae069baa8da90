package com.telriren;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the SDK's token from the config's host and endpoint on the SDK's executor, and hands the
 * result to the handler: the HTTP code as its name, the response JSON as its payload and the
 * message (or the error) as its tag.
 */
public final class ConfigFetchTask extends BaseRequest {
    public ConfigFetchTask(SdkConfig config) {
        super(config);
    }

    @Override
    public final int getRequestType() {
        return 2;
    }

    @Override
    public final Map getHeaders() {
        HashMap headers = new HashMap();
        headers.put("appKey", config.appKey);
        return headers;
    }

    @Override
    public final String getPath() {
        return config.endpoint;
    }

    @Override
    public final byte[] getBody() {
        Map body = new HashMap();
        body.put("appId", config.appId);
        body.put("appKey", config.appKey);
        body.put("token", config.token);
        return new JSONObject(body).toString().getBytes();
    }

    public final void start(final ConfigResponseHandler handler) {
        ServiceHolder.INSTANCE.executor.execute(new Runnable() {
            @Override
            public void run() {
                handler.onResult(fetch());
            }
        });
    }

    public final JsonResult fetch() {
        try {
            ApiResponse response = send();
            JSONObject json = null;
            if (response.code == 200) {
                json = new JSONObject(String.valueOf(response.data));
            }
            return new JsonResult(String.valueOf(response.code), getPath(), json,
                    json == null ? String.valueOf(response.data) : response.message);
        } catch (Exception e) {
            return new JsonResult("-1", getPath(), null, e.toString());
        }
    }
}
