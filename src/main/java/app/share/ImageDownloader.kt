package app.share

import android.os.Handler
import android.os.Looper
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import common.FilterCallback
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

/*
* 图片下载工具类（基于OkHttp实现）
*/
object ImageDownloader {


    // 主线程Handler
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Builds a new OkHttpClient on each call and enqueues the request asynchronously through
     * FirebasePerfOkHttpClient. The result goes to a FilterCallback made from the listener, which
     * may be null, and the value 2.
     */
    fun fetchImage(imageUrl: String, listener: ClickEvent?) {
        val client = OkHttpClient()
        val request = Request.Builder().url(imageUrl).build()
        FirebasePerfOkHttpClient.enqueue(
            client.newCall(request),
            FilterCallback(
                listener,
                2
            )
        )
    }

    /**
     * The same download, answered to an OkHttp callback of the caller (on OkHttp's thread).
     */
    fun fetchImage(imageUrl: String, callback: Callback) {
        // Nothing here switches to the main thread.
        val request = Request.Builder().url(imageUrl).build()
        FirebasePerfOkHttpClient.enqueue(OkHttpClient().newCall(request), callback)
    }
}
