package toast

import android.content.Context
import android.widget.Toast

/**
 * Builds the toast that ToastManager shows.
 */
interface ToastDelegate {
    fun createToast(context: Context?, text: String, duration: Int, extra: Any?): Toast?
}
