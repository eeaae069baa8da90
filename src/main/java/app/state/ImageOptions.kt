package app.state

import com.ixvelia.imageloader.core.ImageOptions as LoaderOptions

/**
 * Option blocks handed to the image loader. Each leaves the loader's options as they are (the
 * block returns null), so the image loads with the loader's defaults.
 */
object ImageOptions {
    @JvmField
    val DEFAULT: LoaderOptions.() -> LoaderOptions? = { null }

    @JvmField
    val defaultOptions: LoaderOptions.() -> LoaderOptions? = DEFAULT

    @JvmField
    val defaults: LoaderOptions.() -> LoaderOptions? = DEFAULT

    @JvmField
    val EAGER: LoaderOptions.() -> LoaderOptions? = DEFAULT

    @JvmField
    val BADGE: LoaderOptions.() -> LoaderOptions? = DEFAULT
}
