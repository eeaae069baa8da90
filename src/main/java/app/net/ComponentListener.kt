/*
 * Marks the app as backgrounded in ForegroundTracker when onTrimMemory reports
 * TRIM_MEMORY_UI_HIDDEN. Configuration, low-memory and other trim levels are ignored.
 */
package app.net

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import com.aldabex.mobile.common.ForegroundState

class ComponentListener : ComponentCallbacks2 {
    override fun onConfigurationChanged(newConfig: Configuration) {}
    override fun onLowMemory() {}
    override fun onTrimMemory(level: Int) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            ForegroundTracker.update(foreground = ForegroundState.ON_BACKGROUND)
        }
    }
}
