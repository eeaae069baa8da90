package app.privelio

import app.imageload.ImageResult
import app.imageload.ImageLoadOptions
import app.state.AppGlobals
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.util.DebugLogger
import coil3.util.Logger
import coil3.Extras
import coil3.getExtra
import okhttp3.OkHttpClient

class ImageLoaderSingleton {
    /**
     * Initializers run in declaration order, so this exists before the init block below.
     */
    /** The options a request was made with travel with it under this key. */
    val imageLoader = Extras.Key(ImageLoadOptions())
        init {
            // AppGlobals.appContext must be set before construction, or this throws
            // IllegalStateException.
            val ctx = AppGlobals.appContext ?: throw IllegalStateException("ImageLoader must be initialized with a context")
            val builder = ImageLoader.Builder(ctx)
            // A debug-level logger is set only when AppGlobals.initialized is true. Otherwise
            // no logger is set. Memory and disk caches are Coil's defaults.
            if (AppGlobals.initialized) {
                builder.logger(DebugLogger(Logger.Level.Debug))
            }
            val eventListenerFactory = AppGlobals.appConfig
            // When appConfig is null, no OkHttp client is built and Coil's default network
            // fetcher is used.
            if (eventListenerFactory != null) {
                val okHttpClient = OkHttpClient.Builder().eventListenerFactory(eventListenerFactory).build()
                // Only a network fetcher is added; images are fetched through this client.
                builder.components {
                    add(OkHttpNetworkFetcherFactory(okHttpClient))
                }
            }
            // Coil's setSafe installs the factory as the singleton image loader's source.
            SingletonImageLoader.setSafe(CoilFactory(builder))
    }

    companion object {
        fun toImageResult(config: ImageLoaderSingleton, result: SuccessResult): ImageResult {
           return ImageResult().apply {
                // Only a result with an image needs appContext. Without one the drawable is null.
                drawable = result.image.let { image ->
                    image.asDrawable(AppGlobals.appContext?.resources
                        ?: throw IllegalStateException("ImageLoader must be initialized with a context"))
                }
                options = getConfigFromRequest(
                    config,
                    result.request
                )
            }
        }

        fun getConfigFromRequest(config: ImageLoaderSingleton, request: ImageRequest): ImageLoadOptions? {
        // The cast throws ClassCastException if the stored value is not ImageLoadOptions.
        return request.getExtra(config.imageLoader) as ImageLoadOptions?
        }
    }
}
