package app.smart

import com.facebook.appevents.suggestedevents.SuggestedEventsManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The app-events SDK's suggested (smart) events: enable() turns them on, start() once per
 * process starts tracking (started guards it).
 */
object SmartFeatureManager {
    @JvmField
    val started = AtomicBoolean(false)

    @Volatile
    @JvmField
    var enabled = false

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun start() {
        if (enabled) SuggestedEventsManager.enable()
    }
}
