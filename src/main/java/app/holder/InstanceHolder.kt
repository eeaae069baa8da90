package app.holder

/**
 * The one global-behaviour instance the provider creates at process start.
 */
class InstanceHolder {
    companion object {
        @JvmField
        var instance: InstanceHolder? = null
    }
}
