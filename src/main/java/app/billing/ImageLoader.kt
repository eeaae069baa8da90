package app.billing

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.Toast
import app.imageload.ImageLoadOptions
import app.imageload.ImageViewLoader
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.toBitmap
import com.ixvelia.network.callback.ResponseDelivery
import com.ixvelia.network.conventional.ResultCallback
import com.ixvelia.welmevel.base.AppContextHolder
import okhttp3.Call
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Method

/**
 * Shared static helpers: loading images into views, delivering enqueued responses to a
 * ResultCallback, big-endian packing for the digests, reflection on optional libraries (the
 * billing client) and a short on-screen message.
 */
object ImageLoader {

    // images

    /**
     * Loads data (URL, file, resource id ...) into view; config may set placeholder, error image,
     * circle crop and transformations, or return null for the defaults.
     */
    @JvmStatic
    @JvmOverloads
    fun load(view: ImageView, url: Any?, config: ImageLoadOptions.() -> ImageLoadOptions? = { null }) {
        ImageViewLoader.loadImage(view, url, config)
    }

    /**
     * Loads url and hands the bitmap (null on failure) to callback on the main thread, leaving the
     * view to the callback.
     */
    @JvmStatic
    fun load(view: ImageView, url: Any?, callback: (ImageView, Bitmap?) -> Unit) {
        val context = view.context
        val request = ImageRequest.Builder(context)
            .data(url)
            .target(
                onSuccess = { image -> callback(view, image.toBitmap()) },
                onError = { callback(view, null) }
            )
            .build()
        SingletonImageLoader.get(context).enqueue(request)
    }

    /** Decodes the picture at uri (content: or file:) with options; null when it cannot be read. */
    @JvmStatic
    fun load(context: android.content.Context, uri: android.net.Uri, options: android.graphics.BitmapFactory.Options): Bitmap? =
        context.contentResolver.openInputStream(uri)?.use { android.graphics.BitmapFactory.decodeStream(it, null, options) }

    @JvmStatic
    @JvmOverloads
    fun loadImage(view: ImageView, url: Any?, config: ImageLoadOptions.() -> ImageLoadOptions? = { null }) =
        load(view, url, config)

    @JvmStatic
    @JvmOverloads
    fun display(view: ImageView, url: Any?, config: ImageLoadOptions.() -> ImageLoadOptions? = { null }) =
        load(view, url, config)

    // responses

    /**
     * The converted response (type set on the request) to onSuccess, or a failure to onFail, on
     * the main thread.
     */
    @JvmStatic
    fun handleResponse(callback: ResultCallback, call: Call, response: Response) {
        ResponseDelivery.deliver(response, { callback.onSuccess(it) }, { code, msg -> callback.onFail(code, msg) })
    }

    @JvmStatic
    fun handleFailure(callback: ResultCallback, call: Call, e: IOException) {
        ResponseDelivery.fail(e) { code, msg -> callback.onFail(code, msg) }
    }

    // big-endian packing

    /**
     * Writes value into out[offset..offset+3], most significant byte first.
     */
    @JvmStatic
    fun putInt(value: Int, offset: Int, out: ByteArray) {
        out[offset] = (value ushr 24).toByte()
        out[offset + 1] = (value ushr 16).toByte()
        out[offset + 2] = (value ushr 8).toByte()
        out[offset + 3] = value.toByte()
    }

    /**
     * Writes value into out[offset..offset+7], most significant byte first.
     */
    @JvmStatic
    fun putLong(out: ByteArray, offset: Int, value: Long) {
        putInt((value ushr 32).toInt(), offset, out)
        putInt(value.toInt(), offset + 4, out)
    }

    // reflection

    @JvmStatic
    fun loadClassOrNull(name: String): Class<*>? = try {
        Class.forName(name)
    } catch (e: ClassNotFoundException) {
        null
    }

    @JvmStatic
    fun findMethod(clazz: Class<*>?, name: String, vararg parameterTypes: Class<*>?): Method? = try {
        clazz?.getMethod(name, *parameterTypes)
    } catch (e: NoSuchMethodException) {
        null
    }

    /**
     * Calls method on receiver (null for a static method); null when it fails.
     */
    @JvmStatic
    fun invokeMethod(clazz: Class<*>?, method: Method?, receiver: Any?, vararg args: Any?): Any? = try {
        method?.invoke(clazz?.cast(receiver), *args)
    } catch (e: Exception) {
        null
    }

    // message

    /**
     * A short toast of title and message, shown on the main thread.
     */
    @JvmStatic
    fun showMessage(title: String?, message: String?) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(AppContextHolder.getContext(), "$title\n$message", Toast.LENGTH_SHORT).show()
        }
    }
}
