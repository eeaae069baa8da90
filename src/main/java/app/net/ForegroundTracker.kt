package app.net

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.Application
import android.content.Context
import com.aldabex.mobile.common.ActivityLifecycleState
import com.aldabex.mobile.common.ForegroundState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Global, process-wide foreground state holder.
 *
 * Tracks two independent signals:
 *  - The OS-derived [com.aldabex.mobile.common.ForegroundState] (via `ActivityManager.RunningAppProcessInfo`
 *    and `ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN`)
 *  - The most recent Activity lifecycle callback plus its target activity
 *
 * Updates use a lock-free CAS loop.
 * Collectors can observe changes via [foregroundFlow]
 */
object ForegroundTracker {

    /**
     * Reads as background and destroyed until register or a callback updates it.
     */
    private val foregroundState = MutableStateFlow(
        AppVisibilityState(
            ForegroundState.ON_BACKGROUND,
            ActivityLifecycleEvent(ActivityLifecycleState.ON_DESTROYED),
        )
    )

    // Read-only view of the current state
    val foregroundFlow = foregroundState.asStateFlow()

    private val componentCallbacks = ComponentListener()
    private val activityCallbacks  = ActivityCallbacks()

    /**
     * Registers the lifecycle callbacks if [context]'s application context is an [Application].
     */
    fun register(context: Context) : Boolean {

        // For a non-Application context, nothing is registered and the state is left untouched.
        val application = context.applicationContext as? Application ?: return false

        try {
            val procInfo = RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(procInfo)
            // Only IMPORTANCE_FOREGROUND counts; every other importance level is recorded as
            // background.
            val foreground = procInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            update(foreground = if (foreground) ForegroundState.ON_FOREGROUND else ForegroundState.ON_BACKGROUND)
        } catch (e: Throwable) {
            // Failures reading the process state are ignored
        }

        // Unregister first so the callbacks are never registered twice.
        application.unregisterComponentCallbacks(componentCallbacks)
        application.registerComponentCallbacks(componentCallbacks)
        application.unregisterActivityLifecycleCallbacks(activityCallbacks)
        application.registerActivityLifecycleCallbacks(activityCallbacks)

        return true
    }

    /**
     * CAS-loop updater used by Activity-callbacks and [ComponentListener] to set the
     * state atomically. A null argument keeps the current value.
     */
    fun update(
        foreground: ForegroundState? = null,
        activityEvent: ActivityLifecycleEvent? = null,
    ) {
        // compareAndSet compares by equality and retries when another thread changed the value in
        // between. This keeps concurrent updates of the two fields from overwriting each other.
        while (true) {
            val current = foregroundState.value
            val nextFg = foreground ?: current.foreground
            val nextEvent = activityEvent ?: current.activityEvent
            val newState = AppVisibilityState(nextFg, nextEvent)
            if (foregroundState.compareAndSet(current, newState)) return
        }
    }
}
