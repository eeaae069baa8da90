/*
 * Moves to the Main dispatcher before showing the toast, so callers may suspend on any dispatcher,
 * including IO.
 */
package app.tasks2

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ToastLauncher(
    private val context: Context,
    private val message: String,
    ) {
    suspend fun launch() {
        withContext(Dispatchers.Main) {
            ToastShower(context, message).show()
        }
    }
}
