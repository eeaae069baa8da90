package app.util

import android.content.Context

/**
 * Text helpers of the city pickers.
 */
object AppUtils {
    // The string in the context's current language (the app applies its locale to the context).
    fun getLocalizedString(resId: Int, context: Context): String = context.getString(resId)
}
