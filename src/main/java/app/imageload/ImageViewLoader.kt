package app.imageload

import android.widget.ImageView
import app.privelio.CacheKeyTransformation
import app.privelio.ImageLoaderSingleton
import app.listener.RequestListenerAdapter
import app.size.FixedSizeResolver
import app.transition.CrossfadeFactory
import app.transition.NoTransitionFactory
import coil3.p_2
import coil3.request.d
import coil3.request.h
import coil3.request.i
import coil3.request.j
import coil3.s_2
import coil3.target.ImageViewTarget
import coil3.v_2
import com.facebook.appevents.cloudbridge.c_2
import kotlin.text.r_2

object ImageViewLoader {
    val loaderConfig = ImageLoaderSingleton()

    fun loadImage(imageView: ImageView, data: Any?, configBlock: ImageLoadOptions.() -> ImageLoadOptions?) {
        // Null data returns before any request is built, so the view is left untouched.
        if (data == null) return

        val loader = loaderConfig
        val imageLoader = v_2.a(imageView.context)
        val request = d(imageView.context).apply {
            c = data
            d = ImageViewTarget(imageView)
        }

        // The block gets fresh options and may return null, in which case only the data and the
        // target are set on the request.
        val config = ImageLoadOptions().configBlock()?.apply { this.data = data }
        config?.let {
            it.crossfade?.let { crossfade ->
                val crossfadeDuration = if (crossfade) 200 else 0
                val transition =
                    if (crossfadeDuration > 0) CrossfadeFactory(crossfadeDuration)
                    else NoTransitionFactory.INSTANCE
                request.b().a(j.a, transition)
            }
            it.size?.let { size ->
                request.k_2 = FixedSizeResolver(r_2.a(size.width, size.height))
            }
            it.placeholderResId?.let { resId ->
                request.h = i(resId.toInt(), 1)
            }
            // Both placeholder sources write the same field, so a drawable set here replaces a
            // resource id set just above. The error image below works the same way.
            it.placeholderDrawable?.let { drawable ->
                val image = p_2.c(drawable)
                request.h = { image }
            }
            it.errorResId?.let { resId ->
                request.i = i(resId.toInt(), 0)
            }
            it.errorDrawable?.let { drawable ->
                val image = p_2.c(drawable)
                request.i = { image }
            }
            it.listener?.let { listener ->
                request.e = RequestListenerAdapter(2, listener, loader)
            }
            // Wrapping makes equality and hashing follow key(), so transformations with equal keys
            // compare equal.
            val transformations = it.transformations.map { transformation ->
                CacheKeyTransformation(transformation)
            }
            request.b().a(h.a, c_2.O(transformations))
            // The transformation keys become part of the memory cache key.
            request.c().apply {
                var index = 0
                // Keys are numbered from 1 in list order, so keys "blur" and "round" give "1:blur,
                // 2:round". Reordering the transformations therefore changes the cache key.
                val transformStr: String? = transformations.joinToString(transform = { "${++index}:${it.cacheKey.key()}" })
                if (transformStr != null) {
                    this["coil#transformations"] = transformStr
                } else {
                    remove("coil#transformations")
                }
            }
            request.b().a(loader.imageLoader, it)
        }
        (imageLoader as s_2).a(request.a())
    }
}
