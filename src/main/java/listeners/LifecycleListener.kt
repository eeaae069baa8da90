package listeners

import android.app.Activity
import android.os.Bundle

/**
 * A listener on the activity lifecycle trace of ActivityLifecycleDispatcher (the trace kind); it
 * is kept in CallbackRegistry.listeners and told each callback of every activity.
 */
interface LifecycleListener {
    fun onCreate(activity: Activity)

    fun onStart(activity: Activity)

    fun onResume(activity: Activity)

    fun onPause(activity: Activity)

    fun onStop(activity: Activity)

    fun onSaveInstanceState(activity: Activity, outState: Bundle)

    fun onDestroy(activity: Activity)
}
