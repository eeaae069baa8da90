/*
 * Holds image loading helpers. loadGifFirstFrame builds a Coil ImageLoader from the view's context
 * and launches a coroutine that passes the callback, context, source, loader and view to
 * loadGifFirstFrameCoroutine.
 */
package com.ixvelia.imageloader.util

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.L_2
import kotlinx.coroutines.launch

/**
 * @Description 图片加载工具
 */
object ImageLoaderUtil {

    const val DEFAULT_INDEX = 0

    private val paint = Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)

    /**
     * Loads the first frame of the GIF at [url] into [imageView] inside a coroutine.
     */
    fun loadGifFirstFrame(
        imageView: ImageView,
        url: Any,
        onResult: ((DataResult<Drawable>) -> Unit)? = null
    ) {
        // The assertion throws before any coroutine starts if the view has no context.
        val context = imageView.context!!
        // A new loader is built on every call rather than shared.
        val loader = ImageLoader.Builder(context).build()
        CoroutineScope(L_2.c).launch {
            loadGifFirstFrameCoroutine(onResult, context, url, loader, imageView)
        }
    }
}
