package common

import android.graphics.BitmapFactory
import app.share.ClickEvent
import app.share.ImageDownloader
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Decodes the downloaded share image and hands the bitmap to the listener on the main thread; a
 * failed request or a body that is not an image makes the listener share without it.
 */
class FilterCallback(private val listener: ClickEvent?, private val kind: Int) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        ImageDownloader.mainHandler.post { listener?.share() }
    }

    override fun onResponse(call: Call, response: Response) {
        val bitmap = response.use {
            if (it.isSuccessful) it.body?.byteStream()?.let { stream -> BitmapFactory.decodeStream(stream) } else null
        }
        ImageDownloader.mainHandler.post {
            if (bitmap == null) listener?.share() else listener?.onSuccess(bitmap)
        }
    }
}
