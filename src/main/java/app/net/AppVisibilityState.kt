/*
 * Pairs the app's foreground state with an activity lifecycle event.
 */
package app.net

import com.aldabex.mobile.common.ForegroundState

data class AppVisibilityState(
    val foreground: ForegroundState,
    val activityEvent: ActivityLifecycleEvent
)
