/*
 * Shows the message as a short Toast; the caller must be on a thread with a Looper.
 */
package app.tasks2

import android.content.Context
import android.widget.Toast

class ToastShower(
    private val context: Context,
    private val message: String,
) {
    suspend fun show() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
