package app.state

import app.imageload.ImageLoadOptions

/**
 * Option blocks handed to the image loader. Each leaves the options as they are (the block
 * returns null), so the image loads with the loader's defaults.
 */
object ImageOptions {
    @JvmField
    val DEFAULT: ImageLoadOptions.() -> ImageLoadOptions? = { null }

    @JvmField
    val defaultOptions: ImageLoadOptions.() -> ImageLoadOptions? = DEFAULT

    @JvmField
    val defaults: ImageLoadOptions.() -> ImageLoadOptions? = DEFAULT

    @JvmField
    val EAGER: ImageLoadOptions.() -> ImageLoadOptions? = DEFAULT

    @JvmField
    val BADGE: ImageLoadOptions.() -> ImageLoadOptions? = DEFAULT
}
