package callbacks

import listeners.LifecycleListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The listeners ActivityLifecycleDispatcher's trace kind walks on each activity callback; a
 * copy-on-write list, so callbacks can walk it while another thread adds one.
 */
object CallbackRegistry {
    @JvmField
    val listeners: MutableList<LifecycleListener> = CopyOnWriteArrayList()
}
