/*
 * Downloads an image from a URL and saves it to the device gallery, reporting the result through
 * Listener. start wraps the caller's listener and passes it to download, which enqueues an OkHttp
 * call through FirebasePerfOkHttpClient. The response bytes are read on OkHttp's callback thread.
 * Naming, saving and every listener call then run on the main thread through the shared handler.
 * Code -3 covers network errors, non-2xx responses and failures reading the body, and -4 means
 * SaveImageUtil reported the save as failed.
 */
package com.ixvelia.welmevel.web.image;

import android.content.Context;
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


public class DownloadSaveImageUtil {
    /**
     * Bound to the main looper, so every Listener callback and the gallery save are posted to the
     * UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Receives -3 for download failures and -4 for save failures, always on the main thread.
     */
    public interface Listener {
        void onFail(int code, String error);
        void onSuccess();
    }

    private static void download(Context context, String imageUrl, Listener listener) {
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder().url(imageUrl).build();
        // enqueue runs the call asynchronously, so onFailure and onResponse arrive on an OkHttp
        // worker thread, not on the caller's thread.
        FirebasePerfOkHttpClient.enqueue(httpClient.newCall(request), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFail(-3, "图片下载失败");
                        }
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    // A non-2xx status is turned into an exception so it reaches the same -3 path
                    // as a network failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final byte[] bytesImage = response.body().bytes();
                    final String imageSuffix = ImageSuffixUtil.getImgFormat(imageUrl);
                    System.out.println(imageSuffix);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            int hashCode = imageUrl.hashCode();
                            // The file name is the absolute value of the URL's hash plus the
                            // suffix taken from the URL, so the same URL always gives the same
                            // name; for example, a hash of -12345 with suffix jpg gives 12345.jpg.
                            String imageName = new StringBuilder(hashCode > 0 ? String.valueOf(hashCode) : String.valueOf(hashCode * -1)).append(".").append(imageSuffix).toString();
                            boolean success = SaveImageUtil.saveImageToGallery(context, bytesImage, imageName);
                            if (listener != null) {
                                if (success) {
                                    listener.onSuccess();
                                } else {
                                    listener.onFail(-4, "图片保存失败");
                                }
                            }
                        }
                    });
                } catch (Throwable t) {
                    // Catching Throwable also covers a failure while reading the body bytes, which
                    // is reported as a download failure.
                    t.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onFail(-3, "图片下载失败");
                            }
                        }
                    });
                }
            }
        });
    }

    public static void start(String imageUrl, Context context, Listener listener) {
        download(context, imageUrl, new Listener() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFail(int code, String error) {
                if (listener != null) {
                    listener.onFail(code, error);
                }
            }
        });
    }
}
