package task

import android.content.Context
import app.tasks2.LogWriterLauncher
import kotlinx.coroutines.CoroutineScope
import logcat.LogcatEntry

/**
 * Writes the listed entries to a file of the app's "Logcat" folder; the writer reports the
 * outcome in a toast. The list is copied first, as the viewer goes on adding to it.
 */
class SaveLogsAction(
    private val context: Context,
    entries: List<LogcatEntry>,
) : suspend (CoroutineScope) -> Unit {
    private val entries = ArrayList(entries)

    override suspend fun invoke(scope: CoroutineScope) {
        LogWriterLauncher(context, entries).launch()
    }
}
