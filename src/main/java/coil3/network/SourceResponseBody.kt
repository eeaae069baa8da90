package coil3.network

import app.io.Source

/**
 * An [AutoCloseable] that provides the body of a response as a [Source].
 */
data class SourceResponseBody(
    val source: Source,
) : AutoCloseable by source
