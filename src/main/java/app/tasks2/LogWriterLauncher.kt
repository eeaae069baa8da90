/*
 * Runs a LogWriter for the given context and entries on the IO dispatcher, suspending the caller
 * until writing ends.
 */
package app.tasks2

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogWriterLauncher(
    private val context: Context?,
    private val items: List<*>,
) {
    suspend fun launch() {
        withContext(Dispatchers.IO) {
            LogWriter(context, items).write()
        }
    }
}
