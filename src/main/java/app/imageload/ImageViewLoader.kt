/*
 * Builds a Coil request aimed at an ImageView, applies the options returned by the caller's block,
 * and enqueues it on Coil's singleton loader. The options object travels in the request extras
 * under the key held by loaderConfig, so ImageLoaderSingleton.getConfigFromRequest can read it
 * back from a result.
 */
package app.imageload

import android.widget.ImageView
import app.privelio.CacheKeyTransformation
import app.privelio.ImageLoaderSingleton
import app.image.transform.CoilTransformation
import coil3.SingletonImageLoader
import coil3.asImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import coil3.request.transformations
import coil3.target.ImageViewTarget

object ImageViewLoader {
    /**
     * Creating this when ImageViewLoader is first touched runs ImageLoaderSingleton's init, which
     * hands CoilFactory to setSafe before loadImage ever calls SingletonImageLoader.get.
     */
    val loaderConfig = ImageLoaderSingleton()

    fun loadImage(imageView: ImageView, data: Any?, configBlock: ImageLoadOptions.() -> ImageLoadOptions?) {
        if (data == null) return

        val loader = loaderConfig
        val imageLoader = SingletonImageLoader.get(imageView.context)
        val request = ImageRequest.Builder(imageView.context).apply {
            data(data)
            target(ImageViewTarget(imageView))
        }

        // The block runs on fresh options. If it returns null, none of the settings below apply
        // and the request keeps only its data and target. Data is written after the block, so it
        // always matches the value being loaded.
        val config = ImageLoadOptions().configBlock()?.apply { this.data = data }
        config?.let {
            // A null crossfade leaves Coil's default in place.
            it.crossfade?.let { crossfade ->
                // A duration of 0 shows the image without a transition.
                val crossfadeDuration = if (crossfade) 200 else 0
                request.crossfade(crossfadeDuration)
            }
            it.size?.let { size ->
                request.size(size.width, size.height)
            }
            it.placeholderResId?.let { resId ->
                request.placeholder(resId.toInt())
            }
            it.placeholderDrawable?.let { drawable ->
                val image = drawable.asImage()
                request.placeholder(image)
            }
            it.errorResId?.let { resId ->
                request.error(resId.toInt())
            }
            it.errorDrawable?.let { drawable ->
                val image = drawable.asImage()
                request.error(image)
            }
            it.listener?.let { listener ->
                request.listener(listener)
            }
            val transformations = it.transformations.map { transformation ->
                CacheKeyTransformation(transformation)
            }
            // The transformation keys become part of the memory cache key: Coil numbers them from
            // 1 in list order, so keys "blur" and "round" give "1:blur, 2:round", and reordering
            // the transformations changes the cache key.
            request.transformations(transformations.map { CoilTransformation(it.cacheKey) })
            request.extras[loader.imageLoader] = it
        }
        // Enqueuing is asynchronous, and the ImageView is filled later through its target.
        imageLoader.enqueue(request.build())
    }
}
