package app.events

import android.content.Context

/**
 * The SDK's event sender (SdkController.sender): holds the application context events collect
 * with (SendEventBlock) and the SDK's plugins; a restart stops the plugins and builds them again
 * (ClientInitializer).
 */
class PluginRegistry(@JvmField val context: Context) {
    /** A plugin runs while the SDK runs and stops when it restarts. */
    fun interface Plugin {
        fun stop()
    }

    /** The running plugins by name. */
    @JvmField
    var extra: Map<String, Plugin?> = emptyMap()

    /** Builds the plugins from the registered factories. */
    fun initPlugins() {
        extra = factories.mapValues { (_, factory) -> factory(context) }
    }

    companion object {
        /** Plugin factories by name; the SDK's parts register theirs before start. */
        @JvmField
        val factories = LinkedHashMap<String, (Context) -> Plugin>()
    }
}
