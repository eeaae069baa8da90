/*
 * Runs one of several background jobs as a Callable: the int a picks the job and b holds that
 * job's input, which call casts to the type the job expects. The view constructor always picks the
 * snapshot job, while the other constructor lets the caller pick any type and must be given a
 * matching payload.
 */
package com.airbnb.lottie

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import android.view.View
import cache.DiskCache
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

class n_2 : Callable<Any?> {

    @JvmField
    val a: Int

    @JvmField
    val b: Any

    constructor(payload: Any, type: Int) {
        a = type
        b = payload
    }

    /**
     * The view is held weakly, so a queued job does not keep it from being collected.
     */
    constructor(view: View) {
        a = 2
        b = WeakReference(view)
    }

    @Throws(IOException::class)
    override fun call(): Any? {
        when (a) {
            0 -> return o_2.c(b as ByteArrayInputStream, null)
            1 -> return A_2(b as j_2)
            2 -> {
                // Low quality JPEG snapshot of the view, Base64 encoded without line breaks
                val sourceView = (b as WeakReference<*>).get() as View?
                if (sourceView != null && sourceView.width != 0 && sourceView.height != 0) {
                    val bmp = Bitmap.createBitmap(
                        sourceView.width,
                        sourceView.height,
                        Bitmap.Config.RGB_565
                    )
                    val canvas = Canvas(bmp)
                    sourceView.draw(canvas)
                    val outputStream = ByteArrayOutputStream()
                    bmp.compress(Bitmap.CompressFormat.JPEG, 10, outputStream)
                    return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
                }
                // Returned when the view has been collected or has zero width or height, since a
                // bitmap cannot be made with a zero dimension.
                return ""
            }

            else -> synchronized(b as DiskCache) {
                val cache = b as DiskCache
                // Any type other than 0, 1 or 2 means b is a DiskCache, handled under that cache's
                // own lock. Work runs only while the cache has a writer, and a rebuild resets
                // operationCount to 0.
                if (cache.writer != null) {
                    cache.trimToSize()
                    if (cache.needsRebuild()) {
                        cache.rebuild()
                        cache.operationCount = 0
                    }
                }
            }
        }
        return null
    }
}
