/*
 * Holds directory, concurrency, depth, buffer and file-size limits plus an error flag.
 */
package app.events

data class SystemIntegrityConfig internal constructor(
  val directories: Array<String>,
  val maxConcurrency: Int,
  val maxDepth: Int,
  val bufferSizeBytes: Int,
  val maxFileSizeBytes: Long?,
  val failOnError: Boolean,
)
