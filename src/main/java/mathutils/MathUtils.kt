package mathutils

object MathUtils {
    /** The float's whole part, dropping the fraction (1.5 gives 1). */
    @JvmStatic
    fun floatToInt(value: Float): Int = value.toInt()
}
