/*
 * Sets GlobalState.debug from a READ_LOGS check, marks GlobalState.initialized on API 30 (Android
 * 11) or later or when debug holds, then runs SwitchRunnable(2).
 */
package app.tasks2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.ixvelia.debugplugin.PluginRegistry
import dispatch.SwitchRunnable
import app.state2.GlobalState

class ReadLogsPermissionChecker {
    suspend fun check() {
        val app = PluginRegistry.instance
        GlobalState.initialized
        // no context is available for the permission check
        val context: Context? = null
        // With context null the && short-circuits, so debug becomes false and checkSelfPermission
        // is not called.
        GlobalState.debug = context != null && ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_LOGS,
        ) == PackageManager.PERMISSION_GRANTED
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || GlobalState.debug) {
            GlobalState.initialized = true
        }
        SwitchRunnable(2).run()
    }
}
