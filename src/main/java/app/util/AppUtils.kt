package app.util

import android.content.Context
import app.context.ApplicationHolder

/**
 * Text helpers of the city pickers.
 */
object AppUtils {
    // The string in the context's current language (the app applies its locale to the context).
    fun getLocalizedString(resId: Int, context: Context): String = context.getString(resId)

    // The same, from the application's context (adapters without a context at hand).
    fun getStringFromAppContext(resId: Int): String = ApplicationHolder.application!!.getString(resId)
}
