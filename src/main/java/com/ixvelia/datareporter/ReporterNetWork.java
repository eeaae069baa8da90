/*
 * Uploads reporting data: send compresses and encrypts the content, then request posts it as JSON
 * to a fixed tracking endpoint over an asynchronous OkHttp call traced by Firebase Performance.
 * The member token comes from the callback in CallbackHolder, and the outcome reaches the caller
 * only through the ResponseCallback, as onSuccess with the body or onFail.
 */
package com.ixvelia.datareporter;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ReporterNetWork {

    public static void request(String curentResuest, final ResponseCallback callback) {
        // A fresh client is built on every call, picking up the logging interceptor only if one is
        // set at that moment.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (CallbackHolder.getLoggingInterceptor() != null) {
            builder.addInterceptor(CallbackHolder.getLoggingInterceptor());
        }

        OkHttpClient client =builder.build();

        DataReporterKit.appIsDebuggable();

        // CallbackHolder.setCallback must have run first, since getCallback() is dereferenced here
        // without a null check.
        Map<String, String> userInfo = CallbackHolder.getCallback().providerUserInfoConfig();
        String memberToken =  "" ;
        if (userInfo != null && userInfo.containsKey("membertoken")) {
            memberToken = userInfo.get("membertoken");
        }

        RequestBody body = RequestBody.create(
                 curentResuest
                , MediaType.parse("application/json; charset=utf-8")
        );

        String url =  "https://api.tracker.example/seaManatee/track";

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .header("welmevel_platform", "android")
                .header("Request-Body-Encoding", "AES/Deflate")//标识加密方式
                .header("WelmeVel-Token", memberToken == null ? "" : memberToken)
                .build();

        // enqueue returns at once; the callbacks below run later on an OkHttp worker thread, not
        // on the caller's thread.
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail();
                ReporterLog.e("request onFailure:" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    // The caller receives the body before it is logged; string() below reads the
                    // body to its end and closes it.
                    callback.onSuccess(response.body());
                    if (response.body() != null) {
                        try {
                            ReporterLog.d("request onResponse: response.body().string() " + response.body().string());
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    } else {
                        ReporterLog.e("request onResponse: response.body() ==null");
                    }
                } else {
                    callback.onFail();
                    ReporterLog.e("response.isSuccessful()=false");
                    response.close();
                }
            }
        });
    }


    public static void send(String content,final ResponseCallback callback) {
        String curentResuest = content;
        try {
            byte[] deflate = CompressUtils.compress(content);
            byte[] encrypt = AES.encrypt(deflate);
            // ISO-8859-1 maps each byte value 0 to 255 to one char, so the string holds one char
            // per encrypted byte.
            curentResuest = new String(encrypt, StandardCharsets.ISO_8859_1);

        } catch (Throwable e) {
            // Plaintext must not go out under the AES/Deflate header; the events stay stored.
            e.printStackTrace();
            callback.onFail();
            return;
        }
        request( curentResuest,callback);

    }
 }
