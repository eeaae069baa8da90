/*
 * Supplies Coil's singleton ImageLoader by building the stored builder whenever Coil asks this
 * factory for a loader.
 */
package app.privelio

import coil3.ImageLoader
import coil3.PlatformContext
import coil3.SingletonImageLoader

class CoilFactory (val builder: ImageLoader.Builder) : SingletonImageLoader.Factory {
    override fun newImageLoader(context: PlatformContext): ImageLoader {
        return builder.build()
    }

}
