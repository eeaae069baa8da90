package app.feature

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

/** Listeners waiting for a feature toggle to load; loading is true while a load runs. */
object ToggleRegistry {
    fun interface Listener {
        fun onResult(enabled: Boolean)
    }

    @JvmField
    val loading = AtomicBoolean(false)

    @JvmField
    val listeners = ConcurrentLinkedQueue<Listener>()
}
