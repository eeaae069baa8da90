/*
 * Clears the flight screen's selection history when invoked. It empties the activity's full and
 * preview history lists, refreshes the adapter, hides the history views and toggle, and blanks the
 * stored history value.
 */
package com.ixvelia.welmevel.city.flight

import android.view.View
import com.ixvelia.welmevel.base.LocaleProvider
import app.storage.CityStore
import functional.types.NoArgFunction

internal class ClearHistoryAction(private val activity: FlightCitySelectionActivity) : NoArgFunction {

    override fun invoke(): Any {
        clearHistory()
        return Unit
    }

    private fun clearHistory() {
        activity.historyList.clear()
        activity.historyPreview.clear()
        activity.historyAdapter.notifyDataSetChanged()
        activity.binding.tvHistory.visibility = View.GONE
        activity.binding.rvHistory.visibility = View.GONE
        activity.binding.ivHistoryClear.visibility = View.GONE
        activity.binding.switchLayout.visibility = View.GONE
        // This is the same key onCreate reads and finishWithResult writes, so the cleared history
        // stays cleared on the next visit.
        CityStore.saveCityValue("city_air_history_" + LocaleProvider.getLanguage() + "_" + activity.selectType, "")
    }

}
