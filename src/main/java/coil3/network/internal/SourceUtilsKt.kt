/*
 * Copies a response body into an in-memory Buffer, closing the body even when reading fails.
 */
package coil3.network.internal

import app.io.Buffer
import coil3.network.SourceResponseBody

internal suspend fun SourceResponseBody.readBuffer(): Buffer {
    return use {
        Buffer().apply { source.read(this) }
    }
}
