/*
 * Bundles a lifecycle state with a weakly held activity, empty by default, and an optional
 * saved-state bundle.
 */
package app.net

import android.app.Activity
import android.os.Bundle
import com.aldabex.mobile.common.ActivityLifecycleState
import java.lang.ref.WeakReference

data class ActivityLifecycleEvent(
    val state: ActivityLifecycleState,
    val activity: WeakReference<Activity?> = WeakReference(null),
    val savedInstanceState: Bundle? = null
)
