/*
 * Downloads an image with OkHttp, decodes it into a Bitmap and hands the result to a Listener on
 * the main thread. download enqueues the request through Firebase Performance's OkHttp wrapper, so
 * the call runs on OkHttp's background threads and is traced. Every outcome is posted to a Handler
 * on the main looper, so the listener may touch views: success, network failure, a body that won't
 * decode, or any exception.
 */
package com.ixvelia.facebookshare;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FbImageDownLoader {
    /**
     * Shared by all downloads; bound to the main looper so listener calls run on the UI thread.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static void download(String url, final Listener listener) {
        // Each call builds its own client. A malformed url makes Request.Builder.url throw here,
        // on the caller's thread, before anything is enqueued.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null listener makes the result silent.
                        if (listener != null) {
                            listener.onFail(e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    // HTTP status isn't checked; bytes that don't decode are reported
                    // through onFail.
                    byte[] bytes = response.body().bytes();
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap == null) {
                        // A body that doesn't decode, such as an HTML page, becomes an exception
                        // carrying the HTTP code and reaches onFail through the catch below.
                        throw new IOException("Unable to decode image, HTTP " + response.code());
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(bitmap);
                            }
                        }
                    });
                } catch (final Throwable throwable) {
                    throwable.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onFail(throwable.getMessage());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Receives one of these two calls, on the main thread, for each download that was enqueued.
     */
    public interface Listener {
        void onFail(String str);

        void onSuccess(Bitmap bitmap);
    }
}
