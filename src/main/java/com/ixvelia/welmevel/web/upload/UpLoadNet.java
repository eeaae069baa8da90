/*
 * Uploads one file to the server as a multipart form POST and reports the result through
 * NetWorkRequestCallback. Each upLoad overload builds a request from RequestFactory for the same
 * endpoint path, wraps the file in a form part named "image", and enqueues it without blocking the
 * caller. The response handler turns the outcome into exactly one callback: onSuccess with the
 * JSON "body" string, or onFail with a code and message. The overload with a Map also copies each
 * entry onto the request as a parameter before the body is set.
 */
package com.ixvelia.welmevel.web.upload;

import androidx.annotation.NonNull;

import requests.RequestFactory;

import com.ixvelia.network.request.BodyRequest;
import com.ixvelia.network.request.MediaConst;
import com.ixvelia.network.utils.FileRequestBody;
import com.ixvelia.network.utils.FileUtilsKtKt;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Response;

import org.json.JSONObject;

public class UpLoadNet {

    /**
     * Builds the File from the path and delegates, so the path is not checked for existence here.
     */
    public static void upLoad(String filePath, NetWorkRequestCallback callback) {
        upLoad(new File(filePath), callback);
    }

    public static void upLoad(File file, NetWorkRequestCallback callback) {
        BodyRequest postRequest = RequestFactory.createPostRequest("sea_lionfish/upload/image", null, 6);
        // The part is always labelled JPEG, whatever the file's real format or extension.
        FileRequestBody filePartBody = FileUtilsKtKt.toRequestBody(file, MediaConst.JPEG);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image", file.getName(), filePartBody).build();
        postRequest.setBody(multipartBody);
        // Only one of onFailure or onResponse runs per call, so the callback receives a single
        // result.
        postRequest.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                System.out.println(e.getMessage());
                // Transport errors (no connection, timeout) are reported as code -1 with the
                // exception message, which may be null.
                callback.onFail(-1, e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // isSuccessful is true only for HTTP 200 to 299; any other status goes to the else
                // branch.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            // string() reads the whole body into memory and closes it, so the body
                            // can be read only once.
                            String result = response.body().string();
                            JSONObject jsonObject = new JSONObject(result);
                            // A missing or non-numeric "status" yields 0, which takes the onFail
                            // branch with code 0.
                            int code = jsonObject.optInt("status", 0);
                            if (code == 200) {
                                // For {"status":200,"body":"abc"} the callback gets "abc"; if
                                // "body" is absent, optString gives "".
                                String url = jsonObject.optString("body");
                                callback.onSuccess(url);
                            } else {
                                String msg = jsonObject.optString("message");
                                callback.onFail(code, msg);
                            }
                        } catch (Throwable e) {
                            // Non-JSON text and any other thrown error are reported with code 200,
                            // so callers tell them apart from a successful status only by the
                            // message.
                            callback.onFail(200, e.getMessage());
                        }
                    } else {
                        callback.onFail(200, "network response body is null");
                    }
                } else {
                    // The unread body is closed here; code() and message() come from the status
                    // line and stay readable after closing.
                    response.close();
                    callback.onFail(response.code(), response.message());
                }
            }
        });
    }

    /**
     * Same flow as the File overload, but starts from a path and adds the given parameters to the
     * request.
     */
    public static void upLoad(String filePath, Map<String, String> params, NetWorkRequestCallback callback) {
        BodyRequest postRequest = RequestFactory.createPostRequest("sea_lionfish/upload/image", null, 6);
        File file = new File(filePath);
        FileRequestBody filePartBody = FileUtilsKtKt.toRequestBody(file, MediaConst.JPEG);
        MultipartBody multipartBody1 = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image", file.getName(), filePartBody)
                .build();
        // A null map is allowed and simply adds no parameters.
        if (params != null) {
            // Each key/value pair is passed to BodyRequest.param in the map's iteration order.
            params.forEach(postRequest::param);
        }
        postRequest.setBody(multipartBody1);
        postRequest.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                System.out.println(e.getMessage());
                callback.onFail(-1, e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            String result = response.body().string();
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.optInt("status", 0);
                            if (code == 200) {
                                String url = jsonObject.optString("body");
                                callback.onSuccess(url);
                            } else {
                                String msg = jsonObject.optString("message");
                                callback.onFail(code, msg);
                            }
                        } catch (Throwable e) {
                            callback.onFail(200, e.getMessage());
                        }
                    } else {
                        callback.onFail(200, "network response body is null");
                    }
                } else {
                    response.close();
                    callback.onFail(response.code(), response.message());
                }
            }
        });
    }

    /**
     * onFail codes: -1 for transport errors, the HTTP code for non-2xx replies, the JSON "status"
     * for rejected uploads, and 200 for an unreadable or missing body.
     */
    public interface NetWorkRequestCallback {
        void onSuccess(String response);

        void onFail(int errorCode, String errorMessage);
    }
}
