package app.callbacks

import android.content.Context
import android.graphics.BitmapFactory
import app.share.ImageUtils
import app.share.LoadCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Saves a downloaded share image into the cache's hg_share folder (format from the url's
 * extension, PNG when it has none) and reports the file's path, or the error, on the main thread.
 * kind is the download's kind in the shrunk callback group (6: a share image).
 */
class ImageDownloadCallback(
    private val listener: LoadCallback?,
    private val kind: Int,
    private val context: Context,
    private val imageUrl: String
) : Callback {
    override fun onFailure(call: Call, e: IOException) = fail(e.message ?: "download failed:$imageUrl")

    override fun onResponse(call: Call, response: Response) {
        try {
            response.use {
                if (!it.isSuccessful) {
                    fail("download failed:${it.code}")
                    return
                }
                val bitmap = BitmapFactory.decodeStream(it.body!!.byteStream())
                if (bitmap == null) {
                    fail("download failed:not an image")
                    return
                }
                val name = imageUrl.substringBefore('?').substringAfterLast('/')
                val dir = File(context.cacheDir, "hg_share").apply { mkdirs() }
                val file = File(dir, "share_" + System.currentTimeMillis() + ImageUtils.getExtension(name))
                file.outputStream().use { out -> bitmap.compress(ImageUtils.getCompressFormat(file.name), 100, out) }
                ImageUtils.mainHandler.post { listener?.onSuccess(file.absolutePath) }
            }
        } catch (e: Exception) {
            fail(e.message ?: "download failed:$imageUrl")
        }
    }

    private fun fail(message: String) {
        ImageUtils.mainHandler.post { listener?.onError(message) }
    }
}
