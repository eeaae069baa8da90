package app.tasks2

import android.content.Context
import com.ixvelia.debugplugin.DebugPlugin
import com.ixvelia.debugplugin.R
import java.io.IOException
import logcat.LogcatEntry
import logcat.LogcatFiles

class LogWriter(
    private val context: Context?,
    private val items: List<*>,
)  {
    suspend fun write() {
        // Without a context the debug tools' own one is used, which in a release build refuses.
        val target = context ?: DebugPlugin.getAppContext()
        try {
            @Suppress("UNCHECKED_CAST")
            LogcatFiles.saveLogs(target, items as List<LogcatEntry>)
            ToastLauncher(target, target.getString(R.string.logcat_save_succeed)).launch()
        } catch (e: IOException) {
            // An IOException from writing is printed and reported in a toast.
            e.printStackTrace()
            ToastLauncher(target, target.getString(R.string.logcat_save_fail)).launch()
        }
    }
}
