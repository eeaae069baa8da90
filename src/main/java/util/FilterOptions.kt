package util

import android.content.Context
import com.ixvelia.welmevel.base.LocaleProvider

object FilterOptions {

    var initialized: Boolean = false;
    /**
     * Object state, so these values are shared across all callers.
     */
    val cache = mutableMapOf<Any, Any>()

    // Half a dp in pixels, rounded to the nearest whole pixel.
    fun dpToPx(context: Context): Int =
        (context.resources.displayMetrics.density * 0.5f + 0.5f).toInt()

    fun buildFilterOptionKey(): String {
        // Falls back to "en-HK" when no current language is returned.
        return "filter_option_" + (LocaleProvider.currentLanguage() ?: "en-HK") + ")"
    }

}
