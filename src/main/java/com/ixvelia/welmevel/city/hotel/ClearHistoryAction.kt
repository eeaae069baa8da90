/*
 * Empties both history lists, refreshes the adapter, hides the history header, list, clear icon
 * and show-more switch, then overwrites the per-locale stored history so the history stays empty
 * when the screen is opened again.
 */
package com.ixvelia.welmevel.city.hotel

import android.view.View
import com.ixvelia.welmevel.base.LocaleProvider
import app.storage.CityStore

// 清空所有历史记录
internal class ClearHistoryAction(private val activity: HotelCitySelectionActivity) : () -> Unit {
    override fun invoke() {
        activity.allHistoryList.clear()
        activity.showHistoryList.clear()
        activity.historyAdapter.notifyDataSetChanged()
        activity.binding.tvHistory.visibility = View.GONE
        activity.binding.rvHistory.visibility = View.GONE
        activity.binding.ivHistoryClear.visibility = View.GONE
        activity.binding.switchLayout.visibility = View.GONE
        CityStore.saveCityValue("city_hotel_history_" + LocaleProvider.getLocale(), "")
    }
}
