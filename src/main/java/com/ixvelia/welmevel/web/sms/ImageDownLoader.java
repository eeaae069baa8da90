/*
 * Fetches an image URL with OkHttp through Firebase Performance's enqueue wrapper, decodes the
 * bytes into a Bitmap, re-encodes it as PNG into one fixed file in the app's private files area,
 * and reports either the file path or an error message to a Listener. Network callbacks arrive on
 * an OkHttp worker thread, so each listener call is posted to the main thread through the shared
 * handler. Every successful call writes the same file, so a newer download replaces the older
 * image.
 */
package com.ixvelia.welmevel.web.sms;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageDownLoader {

    /**
     * Bound to the main looper and shared by all calls, so listener methods always run on the UI
     * thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface Listener {
        void onSuccess(String pathUrl);

        void onFail(String desc);
    }

    /**
     * Returns at once; the outcome arrives later through the listener, which may be null, in which
     * case results are dropped. A new OkHttpClient is built for each call.
     */
    public static void download(final Context context, String url, final Listener listener) {
        Request request = new Request.Builder().url(url).build();
        FirebasePerfOkHttpClient.enqueue(new OkHttpClient()
                .newCall(request),
                new Callback() {

                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onFail(e.getMessage());
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) {

                        try {
                            // Any HTTP status reaches this point; success depends only on whether
                            // the body decodes as an image. The whole body is held in memory.
                            byte[] bts = response.body().bytes();
                            // decodeByteArray yields null for bytes that are not an image;
                            // image.compress then throws, and the catch below turns that into
                            // onFail.
                            Bitmap image = BitmapFactory.decodeByteArray(bts, 0, bts.length);

                            final File folder = context.getFileStreamPath("bridge_image");

                            if (!folder.exists()) {
                                folder.mkdirs();
                            }

                            // Fixed name: each download overwrites the previous PNG, so a path
                            // handed out earlier may point at newer content.
                            final File file = new File(folder, "short_msg.png");
                            FileOutputStream fos = new FileOutputStream(file);
                            try {
                                image.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                fos.flush();
                            } finally {
                                // Closing in finally releases the file even when compress throws.
                                fos.close();
                            }

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onSuccess(file.getAbsolutePath());
                                    }
                                }
                            });
                        } catch (Throwable e) {
                            // Catching Throwable routes every failure here, such as a null body or
                            // a folder that could not be created, into onFail on the main thread.
                            e.printStackTrace();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onFail(e.getMessage());
                                    }
                                }
                            });
                        }
                    }

                });
    }

}
