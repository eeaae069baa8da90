/*
 * Loads an image from any data source Coil accepts and shows it in an ImageView, using the
 * app-wide singleton image loader. The request is bound to the given lifecycle and runs on a
 * coroutine on the main dispatcher, so the view is updated on the UI thread.
 */
package com.ixvelia.imageloader.util

import android.graphics.Paint
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * gif获取首帧的工具类
 */
object GifFirstFrameUtil {

    const val INITIAL_VALUE = 0

    private val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)

    fun loadGifFirstFrame(imageView: ImageView, url: Any, lifecycle: Lifecycle) {
        val context = imageView.context
        val imageLoader = SingletonImageLoader.get(context)
        // A fresh scope is created for each call, so this job has no parent and is not cancelled
        // along with the view. execute suspends rather than blocking the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            // 加载图片后显示到 imageView 上
            val request = ImageRequest.Builder(context)
                .data(url)
                .lifecycle(lifecycle)
                .build()
            val image = imageLoader.execute(request).image
            // If loading fails, the result's image is null because no error image is configured,
            // so the view is left with no drawable.
            imageView.setImageDrawable(image?.asDrawable(imageView.resources))
        }
    }
}
