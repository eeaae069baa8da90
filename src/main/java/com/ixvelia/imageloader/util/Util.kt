/*
 * Fetches an image once on an IO coroutine and hands a copy of its bitmap, stretched to the
 * ImageView's current size, to a callback on the main thread. A null callback covers several
 * cases: the view has no size yet, the result is not a BitmapDrawable, the block throws, or five
 * seconds pass.
 */
package com.ixvelia.imageloader.util

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.imageLoader
import coil.request.ImageRequest
import com.ixvelia.imageloader.appContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

object Util {
    fun loadGifFirstFrame(imageView: ImageView, url: Any, callback: (Drawable?) -> Unit) {
        val context = appContext
        val imageLoader = imageView.context.imageLoader
        CoroutineScope(Dispatchers.IO).launch {
            try {
                withTimeout(5000L) {
                    val result = runCatching {
                        // Software bitmaps are requested so the pixels can be read and rescaled
                        // below.
                        val request = ImageRequest.Builder(context!!)
                            .data(url)
                            .allowHardware(false)
                            .build()

                        val drawable = imageLoader.execute(request).drawable

                        // Only a BitmapDrawable yields a bitmap; any other drawable gives null,
                        // which leads to a null callback.
                        val bitmap = (drawable as? BitmapDrawable)?.bitmap

                        val targetWidth = imageView.width
                        val targetHeight = imageView.height

                        // Width and height are zero before layout, so an unmeasured view ends the
                        // attempt with null.
                        if (targetWidth <= 0 || targetHeight <= 0) {
                            withContext(Dispatchers.Main) {
                                callback(null)
                            }
                            return@withTimeout
                        }

                        // Scale the first frame to the view's size
                        val newBitmap =
                            bitmap?.let { Bitmap.createScaledBitmap(it, targetWidth, targetHeight, true) }
                        // Scaling ignores aspect ratio; a 400x300 frame in a 200x100 view becomes
                        // 200x100.
                        val bitmapDrawable = newBitmap?.let { BitmapDrawable(context.resources, it) }

                        withContext(Dispatchers.Main) {
                            callback(bitmapDrawable)
                        }
                    }
                    // An exception inside the block is caught by runCatching and reported as a
                    // null callback instead of escaping the coroutine.
                    if (result.exceptionOrNull() != null) {
                        withContext(Dispatchers.Main) {
                            callback(null)
                        }
                    }
                }
            } catch (e: TimeoutCancellationException) {
                withContext(Dispatchers.Main) {
                    callback(null)
                }
            }
        }
    }
}
