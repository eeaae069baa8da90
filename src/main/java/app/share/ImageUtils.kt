/*
 * Image helpers for sharing. They pick a compress format and a file extension from a file name,
 * delete the hg_share cache folder, and download an image through OkHttp. The download's
 * ImageDownloadCallback receives the listener, the context and the URL. prepareForShare wraps
 * downloadImage and turns either outcome into a single onImagePrepared call.
 */
package app.share

import callback.ShareImageCallback
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.callbacks.ImageDownloadCallback
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

object ImageUtils {

    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Suffixes are matched without regard to case, and unknown ones, including .gif and .bmp, fall
     * back to PNG. Example: photo.JPEG gives JPEG; .webp gives WEBP_LOSSLESS on API 30 and later
     * and plain WEBP below that.
     */
    fun getCompressFormat(fileName: String): Bitmap.CompressFormat {
        val lowerCaseName = fileName.lowercase()
        return when {
            lowerCaseName.endsWith(".png") -> Bitmap.CompressFormat.PNG
            lowerCaseName.endsWith(".jpg") || lowerCaseName.endsWith(".jpeg") -> Bitmap.CompressFormat.JPEG
            lowerCaseName.endsWith(".webp") -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    Bitmap.CompressFormat.WEBP_LOSSLESS
                else
                    Bitmap.CompressFormat.WEBP
            }
            else -> Bitmap.CompressFormat.PNG
        }
    }

    /**
     * Returns the suffix in lower case, so IMG.PNG gives .png; a name with no known suffix also
     * gets .png.
     */
    fun getExtension(fileName: String): String {
        val lowerCaseName = fileName.lowercase()
        return when {
            lowerCaseName.endsWith(".png") -> ".png"
            lowerCaseName.endsWith(".jpg") -> ".jpg"
            lowerCaseName.endsWith(".jpeg") -> ".jpeg"
            lowerCaseName.endsWith(".webp") -> ".webp"
            lowerCaseName.endsWith(".gif") -> ".gif"
            lowerCaseName.endsWith(".bmp") -> ".bmp"
            else -> ".png"
        }
    }

    fun clearShareCache(context: Context) {
        try {
            val shareDir = File(context.cacheDir, "hg_share")
            if (shareDir.exists()) {

                // A second deleteRecursively runs only when the first reports failure. Both
                // results are only printed, and any exception is swallowed.
                val deleted = shareDir.deleteRecursively()
                println("deleteRecursively1:$deleted")
                if (!deleted) {
                    val deleted2 = shareDir.deleteRecursively()
                    println("deleteRecursively2:$deleted2")
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }



    fun downloadImage(
        context: Context,
        imageUrl: String,
        listener: LoadCallback?
    ) {

        // A new client is built for every download, and the call is enqueued asynchronously.
        val client = OkHttpClient()
        val request = Request.Builder().url(imageUrl).build()
        FirebasePerfOkHttpClient.enqueue(
            client.newCall(request),
            ImageDownloadCallback(listener, 6, context, imageUrl)
        )
    }

    /**
     * Downloads the image at [imageUrl] into the share cache and hands its local path to
     * [callback]; a failed download hands null, so the share goes on without the image.
     */
    fun prepareForShare(context: Context, imageUrl: String, callback: ShareImageCallback) {
        downloadImage(context, imageUrl, object : LoadCallback {
            override fun onSuccess(path: String) = callback.onImagePrepared(path)

            override fun onError(errorMsg: String) = callback.onImagePrepared(null)
        })
    }
}
