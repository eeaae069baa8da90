package sdkcore

/**
 * The current feature reference, replaced as a whole.
 */
class FeatureRef {
    companion object {
        @JvmField
        var instance: FeatureRef? = null
    }
}
