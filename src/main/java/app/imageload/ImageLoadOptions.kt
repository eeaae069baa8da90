package app.imageload

import android.graphics.drawable.Drawable
import app.image.transform.Transformation
import coil3.request.ImageRequest

/**
 * How one image load looks: fade in, target size, what shows while loading and on failure, a
 * listener and the bitmap transformations. Unset values leave the loader's defaults. Callers
 * name some settings differently; those names read and write the same value.
 */
class ImageLoadOptions {
    var data: Any? = null

    /** Fade the image in (200 ms) or show it at once. */
    var crossfade: Boolean? = null

    var size: Size? = null

    var placeholderResId: Int? = null

    var placeholderDrawable: Drawable? = null

    var errorResId: Int? = null

    var errorDrawable: Drawable? = null

    var listener: ImageRequest.Listener? = null

    var transformations: List<Transformation> = emptyList()

    var crossFade: Boolean?
        get() = crossfade
        set(value) { crossfade = value }

    var isCircle: Boolean?
        get() = crossfade
        set(value) { crossfade = value }

    var circleCrop: Boolean?
        get() = isCircle
        set(value) { isCircle = value }

    var useDefault: Boolean?
        get() = crossfade
        set(value) { crossfade = value }

    var placeholderRes: Int?
        get() = placeholderResId
        set(value) { placeholderResId = value }

    var placeholder: Int?
        get() = placeholderResId
        set(value) { placeholderResId = value }

    var errorRes: Int?
        get() = errorResId
        set(value) { errorResId = value }

    var errorImg: Int?
        get() = errorResId
        set(value) { errorResId = value }

    var errorImage: Int?
        get() = errorResId
        set(value) { errorResId = value }

    var error: Int?
        get() = errorResId
        set(value) { errorResId = value }
}
