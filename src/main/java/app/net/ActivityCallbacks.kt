/*
 * Forwards each Activity lifecycle callback to ForegroundTracker.update as an
 * ActivityLifecycleEvent that holds the lifecycle state and a weak reference to the activity.
 * Holding the activity weakly lets it be garbage-collected even while the last event stays in the
 * tracker's state flow. Only the created and save-instance-state callbacks attach a bundle, and
 * each attaches a copy.
 */
package app.net

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.aldabex.mobile.common.ActivityLifecycleState
import com.aldabex.mobile.common.ForegroundState
import java.lang.ref.WeakReference

class ActivityCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Copy of the saved state bundle.
        val snapshot = savedInstanceState?.let { Bundle(it) }
        // savedInstanceState is null on a fresh start, so the event then carries no bundle.
        ForegroundTracker.update(
            activityEvent = ActivityLifecycleEvent(
                state = ActivityLifecycleState.ON_CREATED,
                activity = WeakReference(activity),
                savedInstanceState = snapshot,
            )
        )
    }

    override fun onActivityDestroyed(activity: Activity) {
        ForegroundTracker.update(
            activityEvent = ActivityLifecycleEvent(
                state = ActivityLifecycleState.ON_DESTROYED,
                activity = WeakReference(activity),
            )
        )
    }

    override fun onActivityPaused(activity: Activity) {
        ForegroundTracker.update(
            activityEvent = ActivityLifecycleEvent(
                state = ActivityLifecycleState.ON_PAUSED,
                activity = WeakReference(activity),
            )
        )
    }

    override fun onActivityResumed(activity: Activity) {
        // This is the only callback here that passes a foreground value. The others pass null, so
        // update keeps whatever ForegroundState is current.
        ForegroundTracker.update(
            foreground = ForegroundState.ON_FOREGROUND,
            activityEvent = ActivityLifecycleEvent(
                state = ActivityLifecycleState.ON_RESUMED,
                activity = WeakReference(activity),
            ),
        )
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Bundle(outState) copies the entry map, so keys put into outState after this call do not
        // appear in the snapshot.
        val snapshot = Bundle(outState)
        ForegroundTracker.update(
            activityEvent = ActivityLifecycleEvent(
                state = ActivityLifecycleState.ON_SAVE_INSTANCE_STATE,
                activity = WeakReference(activity),
                savedInstanceState = snapshot,
            )
        )
    }

    override fun onActivityStarted(activity: Activity) {
        ForegroundTracker.update(
            activityEvent = ActivityLifecycleEvent(
                state = ActivityLifecycleState.ON_STARTED,
                activity = WeakReference(activity),
            )
        )
    }

    /**
     * Stopping does not mark the app as backgrounded. ON_BACKGROUND comes only from the
     * TRIM_MEMORY_UI_HIDDEN signal in ComponentListener.
     */
    override fun onActivityStopped(activity: Activity) {
        ForegroundTracker.update(
            activityEvent = ActivityLifecycleEvent(
                state = ActivityLifecycleState.ON_STOPPED,
                activity = WeakReference(activity),
            )
        )
    }
}
