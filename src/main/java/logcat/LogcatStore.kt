/*
 * Shared, process-wide holder for entries and filters, built from the plugin's app context.
 */
package logcat

import android.content.Context
import com.ixvelia.debugplugin.DebugPlugin

object LogcatStore {
	private val context: Context = DebugPlugin.getAppContext()
	val entries = ArrayList<LogcatEntry>()
	val filters = mapOf(
		"重置" to "",
	)
}
