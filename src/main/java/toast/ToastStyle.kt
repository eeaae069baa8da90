package toast

import android.content.Context
import android.widget.Toast

/**
 * The app's toast style: the platform toast with the given text and duration. No context, no toast.
 */
open class ToastStyle : ToastDelegate {
    override fun createToast(context: Context?, text: String, duration: Int, extra: Any?): Toast? =
        context?.let { Toast.makeText(it, text, duration) }
}
