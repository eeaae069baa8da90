package app.util

/**
 * Bounds for measured times.
 */
object ClampUtils {
    /**
     * A duration in milliseconds, never below zero: the caller's clock and this one may disagree.
     */
    @JvmStatic
    fun clamp(durationMs: Long): Long = durationMs.coerceAtLeast(0L)
}
