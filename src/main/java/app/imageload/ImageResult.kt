package app.imageload

import android.graphics.drawable.Drawable

/** A finished image load as listeners see it: the drawable shown and the options it was loaded with. */
class ImageResult(
    var drawable: Drawable? = null,
    var options: ImageLoadOptions? = null
)
