package app.privelio

import app.callback.CallbackAdapter
import app.click.DispatchCallable
import app.delegate.PropertyDelegate
import app.factory.DeferredFactory
import app.imageload.ImageLoadOptions
import app.logging.FilterCallback
import app.state.AppGlobals
import app.travel.voucher.DispatchingSupplier
import coil3.d
import coil3.n_2
import coil3.network.i
import coil3.o_2
import coil3.p_2
import coil3.request.g
import coil3.request.k
import coil3.s_2
import coil3.util.Logger
import coil3.v_2
import coil3.x
import coil3.y_2
import com.facebook.appevents.cloudbridge.c_2
import okhttp3.OkHttpClient

class ImageLoaderSingleton {
    /**
     * Initializers run in declaration order, so this exists before the init block below.
     */
    val imageLoader = PropertyDelegate(ImageLoadOptions())
        init {
            // AppGlobals.appContext must be set before construction, or this throws
            // IllegalStateException.
            val ctx = AppGlobals.appContext ?: throw IllegalStateException("ImageLoader must be initialized with a context")
            val builder = n_2(ctx)
            // A debug-level logger is set only when AppGlobals.initialized is true. Otherwise
            // builder.e is set to null.
            val loggerVal = if (AppGlobals.initialized) {
                FilterCallback(6).apply { level = Logger.Level.Debug }
            } else {
                null
            }
            builder.e = loggerVal
            // lazy delays creating DeferredFactory(21) until its first access.
            builder.c = lazy(DeferredFactory(21))
            val eventListenerFactory = AppGlobals.appConfig
            // When appConfig is null, no OkHttp client is built and builder.d is not assigned.
            if (eventListenerFactory != null) {
                val okHttpClient = OkHttpClient.Builder().eventListenerFactory(eventListenerFactory).build()
                val interceptors = ArrayList<Any>()
                val mappers = ArrayList<Any>()
                val keyers = ArrayList<Any>()
                val fetcherFactories = ArrayList<Any>()
                val decoderFactories = ArrayList<Any>()
                val networkFetcherFactory = i(DispatchingSupplier(DispatchingSupplier(okHttpClient, 29), 14))
                // Only the fetcher list gets an entry, and the other lists are passed empty.
                fetcherFactories.add(DispatchCallable(4, networkFetcherFactory, y_2::class))
                builder.d = d(
                    c_2.O(interceptors),
                    c_2.O(mappers),
                    c_2.O(keyers),
                    c_2.O(fetcherFactories),
                    c_2.O(decoderFactories),
                )
            }
            val factory = CoilFactory(builder)
            val atomicRef = v_2.a
            val prev = atomicRef.get()
            // If the slot already holds an o_2 whose x.b entry is set, this throws. In either o_2
            // case the factory is never installed.
            if (prev is o_2) {
                val defaults = (prev as s_2).a.b
                if (defaults.n.a.get(x.b) != null) {
                    throw IllegalStateException("The singleton image loader has already been created. This indicates that 'setSafe' is being called after the first 'get' call. Ensure that 'setSafe' is called before any Coil API usages (e.g. `load`, `AsyncImage`, `rememberAsyncImagePainter`, etc.).")
                }
            } else {
                // Retries while the slot still holds prev. It stops once the set succeeds or
                // another thread has installed a different value, which is then kept.
                while (!atomicRef.compareAndSet(prev, factory) && atomicRef.get() === prev) {
                }
            }
    }

    companion object {
        fun toImageResult(config: ImageLoaderSingleton, result: k): CallbackAdapter {
           return CallbackAdapter(17, false).apply {
                // Only a result with an image needs appContext. Without one the drawable is null.
                drawable = result.image?.let { image ->
                    p_2.b(image, AppGlobals.appContext?.resources
                        ?: throw IllegalStateException("ImageLoader must be initialized with a context"))
                }
                getConfigFromRequest(
                    config,
                    result.request
                )
            }
        }

        fun getConfigFromRequest(config: ImageLoaderSingleton, request: g): ImageLoadOptions? {
        // The cast throws ClassCastException if the stored value is not ImageLoadOptions.
        return p_2.i(request.s, config.imageLoader) as ImageLoadOptions?
        }
    }
}
