package mathutil

/**
 * Number helpers of the home feed's scroll code.
 */
object MathUtil {
    /**
     * value held inside [min, max]; when min > max, min wins.
     */
    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = Math.max(min, Math.min(value, max))
}
