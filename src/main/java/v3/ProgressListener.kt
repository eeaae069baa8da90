package v3

/**
 * Told how many bytes of a body have gone through so far, of contentLength (-1 when unknown).
 */
fun interface ProgressListener {
    fun onProgress(bytes: Long, contentLength: Long)
}
