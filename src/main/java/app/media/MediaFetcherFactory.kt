/*
 * Registers DataFetcherFactory(10) as the factory used for MediaDataSource values, pairing
 * factory() with type().
 */
package app.media

import android.media.MediaDataSource
import app.image.fetch.DataFetcherFactory
import app.image.fetch.FetcherFactory
import coil3.util.c_2
import kotlin.reflect.KClass

class MediaFetcherFactory : c_2 {
    override fun factory(): FetcherFactory {
        return DataFetcherFactory(10)
    }

    override fun type(): KClass<*> {
        return MediaDataSource::class
    }
}
