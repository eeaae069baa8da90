package com.ixvelia.network.request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request with a body (POST by default). json(...) sets a JSON body; param(...) adds form fields,
 * and a field with a file part makes the body multipart. A body set directly wins over both.
 */
public class BodyRequest extends BaseRequest {
    private RequestBody body;
    private final FormBody.Builder formBody = new FormBody.Builder();
    private final MultipartBody.Builder partBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private boolean multipart;
    private boolean hasForm;

    public BodyRequest() {
        setMethod(Method.POST);
    }

    public RequestBody getBody() {
        return body;
    }

    public void setBody(RequestBody body) {
        this.body = body;
    }

    @Override
    public void param(String name, String value) {
        if (value == null) return;
        formBody.add(name, value);
        partBody.addFormDataPart(name, value);
        hasForm = true;
    }

    /**
     * A file part, e.g. param("image", file.getName(), fileBody); the body becomes multipart.
     */
    public void param(String name, String filename, RequestBody value) {
        if (value == null) return;
        partBody.addFormDataPart(name, filename, value);
        multipart = true;
    }

    /** Whether the body is sent as multipart form data (a file part sets it). */
    public boolean getMultipart() {
        return multipart;
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    public void json(String body) {
        this.body = RequestBody.create(body == null ? "" : body, MediaConst.JSON);
    }

    public void json(JSONObject body) {
        json(body == null ? "{}" : body.toString());
    }

    public void json(JSONArray body) {
        json(body == null ? "[]" : body.toString());
    }

    public void json(Map<?, ?> body) {
        json(body == null ? new JSONObject() : new JSONObject(body));
    }

    public void json(Collection<?> body) {
        json(body == null ? new JSONArray() : new JSONArray(body));
    }

    @SafeVarargs
    public final void json(Pair<String, ?>... body) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Pair<String, ?> pair : body) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        json(map);
    }

    @Override
    public Request buildRequest() {
        RequestBody requestBody = body;
        if (requestBody == null) {
            if (multipart) {
                requestBody = partBody.build();
            } else if (hasForm) {
                requestBody = formBody.build();
            } else {
                requestBody = RequestBody.create(new byte[0], null);
            }
        }
        return getOkHttpRequest().method(getMethod().name(), requestBody)
                .url(getHttpUrl().build())
                .tag(converter.ResponseConverter.class, getConverter())
                .build();
    }
}
