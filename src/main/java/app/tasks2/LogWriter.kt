package app.tasks2

import android.content.Context
import com.ixvelia.debugplugin.PluginRegistry
import java.io.IOException
import java.nio.charset.Charset
import logcat.LogcatEntry
import logcat.LogcatFiles

class LogWriter(
    private val context: Context?,
    private val items: List<*>,
)  {
    suspend fun write() {
        try {
            // With a null context, the assertion below throws NullPointerException before anything
            // is written.
            val target = context ?: run {
                PluginRegistry.instance
                null
            }
            @Suppress("UNCHECKED_CAST")
            LogcatFiles.saveLogs(target!!, items as List<LogcatEntry>)
            PluginRegistry.instance
        } catch (e: IOException) {
            // An IOException from writing is printed before the method throws.
            e.printStackTrace()
            val charset: Charset = LogcatFiles.charset
            PluginRegistry.instance
            // both paths end in a null dereference
            throw NullPointerException()
        }
        throw NullPointerException()
    }
}
