package history

import com.ixvelia.utils.JsonUtils
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.hotelentrance.entity.HotelSearchHistory
import store.SearchHistoryStore

/**
 * The hotel form's saved search: one entry per locale and currency, stamped with the time it was
 * saved (the form drops it after seven days).
 */
object HistoryUtils {

    /** Key of the saved search for the current locale (lower case) and currency. */
    fun searchHistoryKey(): String =
        "hotel_entrance_search_info_${(LocaleProvider.getLocale() ?: "en-HK").lowercase()}_${AppContextHolder.getCurrency()}"

    fun saveHistory(history: HotelSearchHistory) {
        history.timestamp = System.currentTimeMillis()
        SearchHistoryStore.putString(searchHistoryKey(), JsonUtils.toJson3(history))
    }
}
