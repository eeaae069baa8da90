package logcat

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.ixvelia.debugplugin.R
import reader.LogcatReader
import java.io.IOException
import kotlin.concurrent.thread

object LogcatUtils {
    /**
     * Portrait screens show the level as its letter.
     */
    fun isNarrowScreen(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /**
     * Stops the live delivery and reads the whole log once ("logcat -d"), handing every entry to
     * the viewer. A logcat that cannot start is reported in a toast.
     */
    fun readAllLogs(context: Context) {
        LogcatReader.active = false
        thread(isDaemon = true, name = "logcat-dump") {
            try {
                LogcatReader.read(listOf("logcat", "-d", "-v", "threadtime")) { LogcatReader.listener?.invoke(it) }
            } catch (e: IOException) {
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(context, R.string.logcat_launch_error, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
