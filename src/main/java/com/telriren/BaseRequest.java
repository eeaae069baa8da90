package com.telriren;

import java.io.IOException;
import java.util.Map;

/**
 * A request of the risk SDK to its server: the subclass gives the server, path, headers, query
 * parameters and body; send posts it (type 2) or gets it (any other type) through HttpClient with
 * the config's connection settings.
 */
public abstract class BaseRequest {
    public final SdkConfig config;

    public BaseRequest(SdkConfig config) {
        this.config = config;
    }

    public abstract Map getHeaders();

    public abstract String getPath();

    public abstract byte[] getBody();

    /** 2 for a POST, anything else a GET. */
    public int getRequestType() {
        return 1;
    }

    public int getType() {
        return getRequestType();
    }

    /** The request's name (what it reports as). */
    public String getAction() {
        return getClass().getSimpleName();
    }

    public String getName() {
        return getAction();
    }

    /** The query parameters, none by default. */
    public Map getParams() {
        return null;
    }

    /** The server the path is appended to: the config's host. */
    public String getServer() {
        return config.host;
    }

    public String getUrl() {
        return getServer();
    }

    /** Sends the request and answers the server's response (HttpClient gives non-200 as errors). */
    public final ApiResponse send() throws IOException {
        byte[] body = getBody();
        return HttpClient.request(config, getUrl() + getPath(), getType() == 2 ? "POST" : "GET", getHeaders(),
                getParams(), body == null ? new byte[0] : body, 1, "application/json");
    }
}
