/*
 * Turns a data model and an ImageOptions config block into one Coil request aimed at the given
 * ImageView, then enqueues it on the context's Coil loader.
 */
package com.ixvelia.imageloader.engine

import android.widget.ImageView
import coil.disk.DiskCache
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.ixvelia.imageloader.appContext
import com.ixvelia.imageloader.core.ImageOptions

class CoilEngine {
    private val imageBuilder by lazy {
        val builder = DiskCache.Builder()
        val context = appContext
            ?: throw IllegalStateException("ImageLoader must be initialized with a context")
        builder
            .directory(context.cacheDir.resolve("teo_image_cache"))
            .build()
    }

    fun load(imageView: ImageView, data: Any, configBlock: ImageOptions.() -> ImageOptions?) {
        val imageLoader = imageView.context.imageLoader
        val builder = ImageRequest.Builder(imageView.context)
            .data(data)
            .target(imageView)
        // The block gets a fresh ImageOptions. A null return sets only data and target, so Coil's
        // defaults apply.
        val options = configBlock(ImageOptions())
        options?.model = data
        if (options != null) {
            // A null cacheEnabled keeps Coil's default policies. True or false applies to the
            // memory and disk caches alike.
            options.cacheEnabled?.let {
                val policy = if (it) CachePolicy.ENABLED else CachePolicy.DISABLED
                builder.memoryCachePolicy(policy).diskCachePolicy(policy)
            }
            options.size?.let { builder.size(it.width, it.height) }
            options.placeholderRes?.let { builder.placeholder(it) }
            // Coil keeps only the last placeholder call, so a set drawable wins over
            // placeholderRes, and errorDrawable wins over errorRes the same way.
            options.placeholder?.let { builder.placeholder(it) }
            options.errorRes?.let { builder.error(it) }
            options.errorDrawable?.let { builder.error(it) }
            builder.transformations(options.transformations.map { TransformationAdapter(it) })
            builder.tag(ImageOptions::class.java, options)
        }
        // Enqueue returns at once, and the image reaches the target later.
        imageLoader.enqueue(builder.build())
    }
}
