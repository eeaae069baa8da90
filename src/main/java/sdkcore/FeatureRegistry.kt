package sdkcore

/**
 * Result callbacks by request code.
 */
object FeatureRegistry {
    @JvmField
    val callbacks: MutableMap<Int, ImageCallback> = HashMap()
}
