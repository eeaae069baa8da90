package utils

/** Bounds for the measured bridge-call durations. */
object ClampUtils {
    /** A duration in milliseconds, never below zero (clocks of page and app may disagree). */
    @JvmStatic
    fun clampDuration(durationMs: Long): Long = durationMs.coerceAtLeast(0L)
}
