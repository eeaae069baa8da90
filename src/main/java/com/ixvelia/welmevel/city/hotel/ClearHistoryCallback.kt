/*
 * Clears the hotel city-selection history in the activity's in-memory lists and its saved copy,
 * and hides the history section; it runs as a plain no-argument function.
 */
package com.ixvelia.welmevel.city.hotel

import android.view.View
import app.storage.CityStore
import com.ixvelia.welmevel.base.AppSettings

/**
 * 清空历史记录回调
 */
internal class ClearHistoryCallback(private val activity: HotelCitySelectionActivity) : () -> Unit {
    override fun invoke() {
        activity.allHistoryList.clear()
        activity.showHistoryList.clear()
        // Both lists are cleared first, so the adapter redraws an empty list.
        activity.historyAdapter.notifyDataSetChanged()
        activity.binding.tvHistory.visibility = View.GONE
        activity.binding.rvHistory.visibility = View.GONE
        activity.binding.ivHistoryClear.visibility = View.GONE
        activity.binding.switchLayout.visibility = View.GONE
        // The key includes the current locale, so only this locale's saved history is overwritten
        // with an empty string.
        CityStore.saveCityValue("city_hotel_history_" + AppSettings.getLocale(), "")
    }
}
