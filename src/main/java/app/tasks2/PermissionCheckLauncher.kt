/*
 * Runs ReadLogsPermissionChecker.check on the IO dispatcher and suspends until it returns.
 */
package app.tasks2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PermissionCheckLauncher {
    suspend fun launch() {
        withContext(Dispatchers.IO) {
            ReadLogsPermissionChecker().check()
        }
    }
}
