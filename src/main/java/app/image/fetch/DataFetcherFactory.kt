/*
 * Builds a fetcher for one kind of image data, chosen by the integer given at construction. Each
 * branch casts data to the type it expects, so data of the wrong type throws ClassCastException.
 * The y_2 branches check the value of data.c and return null when it does not match. Otherwise
 * they pass a distinct index to UriFetcher, and the direct-data branches do the same for
 * InMemoryFetcher.
 */
package app.image.fetch

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaDataSource
import coil3.p_2
import coil3.request.m_2
import coil3.s_2
import coil3.y_2
import java.nio.ByteBuffer

internal class DataFetcherFactory(private val kind: Int) : FetcherFactory {
    override fun fetch(data: Any, options: m_2, imageLoader: s_2): FetchResult? {
        return when (kind) {
            0 -> {
                data as y_2
                // This matches only when data.c is "file" and the first element from p_2.j(data)
                // is "android_asset".
                if (data.c == "file" && p_2.j(data).firstOrNull() == "android_asset") UriFetcher(data, options, 0) else null
            }
            // The last argument tells the fetcher which cast type it holds: 0 for Bitmap, 1 for
            // ByteArray, 2 for ByteBuffer, 3 for Drawable, 4 for MediaDataSource.
            1 -> InMemoryFetcher(data as Bitmap, options, 0)
            2 -> InMemoryFetcher(data as ByteArray, options, 1)
            3 -> InMemoryFetcher(data as ByteBuffer, options, 2)
            4 -> {
                data as y_2
                if (data.c == "content") UriFetcher(data, options, 1) else null
            }
            5 -> {
                data as y_2
                if (data.c == "data") UriFetcher(data, options, 2) else null
            }
            6 -> InMemoryFetcher(data as Drawable, options, 3)
            // A null data.c is accepted here, and the exclusion repeats the kind 0 test so
            // android_asset data gets a UriFetcher only from kind 0.
            7 -> {
                data as y_2
                // Plain file URIs with a path, excluding android_asset URIs.
                if ((data.c == null || data.c == "file") && data.e != null &&
                    !(data.c == "file" && p_2.j(data).firstOrNull() == "android_asset")
                ) UriFetcher(data, options, 3) else null
            }
            8 -> {
                data as y_2
                if (data.c == "jar:file") UriFetcher(data, options, 4) else null
            }
            9 -> {
                data as y_2
                if (data.c == "android.resource") UriFetcher(data, options, 5) else null
            }
            else -> InMemoryFetcher(data as MediaDataSource, options, 4)
        }
    }
}
