package com.ixvelia.network.request;

import com.ixvelia.network.NetworkConfig;

import java.io.IOException;

import converter.ResponseConverter;
import keys.EncryptEnabledTag;
import keys.EncryptKey;
import keys.RequestGroup;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request being put together: URL (a path is resolved against NetworkConfig.baseUrl), method,
 * headers and tags on an OkHttp Request.Builder, the client that sends it and the converter that
 * reads its response. hideHeader keeps the app's common headers off (for third-party hosts).
 */
public abstract class BaseRequest {
    private HttpUrl.Builder httpUrl = new HttpUrl.Builder();
    private ResponseConverter converter = NetworkConfig.INSTANCE.getConverter();
    private Method method = Method.GET;
    private Request.Builder okHttpRequest = new Request.Builder().tag(ResponseKType.class, new ResponseKType(null));
    private OkHttpClient okHttpClient = NetworkConfig.INSTANCE.getOkHttpClient();
    private boolean hideHeader;

    public HttpUrl.Builder getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(HttpUrl.Builder httpUrl) {
        this.httpUrl = httpUrl;
    }

    public ResponseConverter getConverter() {
        return converter;
    }

    public void setConverter(ResponseConverter converter) {
        this.converter = converter;
    }

    public Method getMethod() {
        return method;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public Request.Builder getOkHttpRequest() {
        return okHttpRequest;
    }

    public void setOkHttpRequest(Request.Builder okHttpRequest) {
        this.okHttpRequest = okHttpRequest;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public void setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public boolean getHideHeader() {
        return hideHeader;
    }

    public void setHideHeader(boolean hideHeader) {
        this.hideHeader = hideHeader;
    }

    /**
     * A full URL is taken as it is; anything else is appended to NetworkConfig.baseUrl.
     */
    public void setPath(String path) {
        HttpUrl url = path == null ? null : HttpUrl.parse(path);
        if (url == null) {
            url = HttpUrl.get(NetworkConfig.INSTANCE.getBaseUrl() + (path == null ? "" : path));
        }
        httpUrl = url.newBuilder();
    }

    public void setUrl(String url) {
        httpUrl = HttpUrl.get(url).newBuilder();
    }

    /**
     * A query parameter of the URL; a null value adds the name alone.
     */
    public void param(String name, String value) {
        httpUrl.setQueryParameter(name, value);
    }

    public void param(String name, Number value) {
        param(name, value == null ? null : value.toString());
    }

    public void param(String name, Boolean value) {
        param(name, value == null ? null : value.toString());
    }

    public void setHeader(String name, String value) {
        okHttpRequest.header(name, value);
    }

    public void addHeader(String name, String value) {
        okHttpRequest.addHeader(name, value);
    }

    public void setTag(Object tag) {
        okHttpRequest.tag(tag);
    }

    public void tag(Object tag) {
        setTag(tag);
    }

    /** The key the encryption interceptor encrypts this request's body with. */
    public void setEncryptKey(String key) {
        okHttpRequest.tag(EncryptKey.class, new EncryptKey(key));
    }

    /** Turns body encryption on or off for this request (over NetworkConfig's setting). */
    public void setEncryptSwitch(boolean enabled) {
        okHttpRequest.tag(EncryptEnabledTag.class, new EncryptEnabledTag(enabled));
    }

    /**
     * Puts the request in a group (e.g. the coroutine that made it), so calls can be found by group.
     */
    public void setGroup(Object group) {
        okHttpRequest.tag(RequestGroup.class, group == null ? null : new RequestGroup(group));
    }

    /**
     * The built request carries the converter and the response type slot as tags.
     */
    public Request buildRequest() {
        return okHttpRequest.method(method.name(), null)
                .url(httpUrl.build())
                .tag(ResponseConverter.class, converter)
                .build();
    }

    /**
     * Sends the request asynchronously; the callback gets the response or the failure.
     */
    public Call enqueue(Callback callback) {
        Call call = okHttpClient.newCall(buildRequest());
        call.enqueue(callback);
        return call;
    }

    /**
     * Sends the request on the calling thread.
     */
    public Response execute() throws IOException {
        return okHttpClient.newCall(buildRequest()).execute();
    }
}
