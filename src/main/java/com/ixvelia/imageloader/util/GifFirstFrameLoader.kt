package com.ixvelia.imageloader.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Decodes url with loader as a still image (the first frame of a GIF), shows it in imageView and
 * reports it, or the error, to onResult on the main thread.
 */
internal suspend fun loadGifFirstFrameCoroutine(
    onResult: ((DataResult<Drawable>) -> Unit)?,
    context: Context,
    url: Any,
    loader: ImageLoader,
    imageView: ImageView
) {
    val request = ImageRequest.Builder(context).data(url).allowHardware(false).build()
    val result = loader.execute(request)
    withContext(Dispatchers.Main) {
        when (result) {
            is SuccessResult -> {
                imageView.setImageDrawable(result.drawable)
                onResult?.invoke(DataResult.Success(result.drawable))
            }
            is ErrorResult -> onResult?.invoke(DataResult.Failure(result.throwable))
        }
    }
}
