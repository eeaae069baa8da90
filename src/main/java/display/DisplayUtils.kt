package display

import android.content.Context

/**
 * Screen size conversions.
 */
object DisplayUtils {
    /** dp in whole pixels, rounded: at density 3, 0.5 dp gives 2 px. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
