package util

import android.content.Context
import app.events2.ViewUtils2
import com.google.gson.Gson
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.order.entity.OrderFilterOptionEntity

object FilterOptions {

    var initialized: Boolean = false;
    /**
     * Object state, so these values are shared across all callers.
     */
    val cache = mutableMapOf<String, Int>()

    // Half a dp in pixels, rounded to the nearest whole pixel.
    fun dpToPx(context: Context): Int =
        (context.resources.displayMetrics.density * 0.5f + 0.5f).toInt()

    fun buildFilterOptionKey(): String {
        // Falls back to "en-HK" when no current language is returned.
        return "filter_option_" + (LocaleProvider.currentLanguage() ?: "en-HK") + ")"
    }

    /**
     * The order filter options saved under buildFilterOptionKey in "order_storage" (written by
     * OrderViewModel.getFilterOption), or empty options when none are saved.
     */
    fun loadFilterOptions(context: Context): OrderFilterOptionEntity {
        val json = ViewUtils2.getStorage("order_storage").getStringWithDefault(buildFilterOptionKey(), "")
        if (json.isNullOrEmpty()) return OrderFilterOptionEntity()
        return Gson().fromJson(json, OrderFilterOptionEntity::class.java) ?: OrderFilterOptionEntity()
    }
}
