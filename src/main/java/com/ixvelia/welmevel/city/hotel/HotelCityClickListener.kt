/*
 * Dispatches clicks on the hotel city selection screen by the action code given at construction.
 * It acts on the activity's views, history lists and location state, and sends analytics events
 * for the delete and clear actions.
 */
package com.ixvelia.welmevel.city.hotel

import android.view.View
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.city.R
import com.ixvelia.welmevel.widget.dialog.UniversalDialog
import com.ixvelia.utils.AndroidUtils
import converter.toHotelCallbackInfo
import org.json.JSONObject
import resources.resString

// Click handlers of the hotel city selection screen; [action] selects which view was clicked.
class HotelCityClickListener(private val activity: HotelCitySelectionActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // Action 0 only asks for confirmation. The history is cleared through
            // ClearHistoryListener when the affirm button is pressed, while the event below is
            // sent right away.
            0 -> {
                UniversalDialog(activity).apply {
                    setTitle(R.string.app_70001_city_dialog_clear_hint.resString(activity))
                    setAffirmButton(R.string.app_70001_city_dialog_done.resString(activity), ClearHistoryListener(activity))
                    setCancelButton(R.string.app_70001_city_dialog_cancel.resString(activity), null)
                }.show()
                //埋点
                val json = JSONObject().apply {
                    put("bg", "Hotel")
                    // Counts every stored history entry, not just the shown ones, so it reports
                    // how many would be deleted.
                    put("deleteNumber", activity.allHistoryList.size)
                    put("locale", LocaleProvider.getLocale())
                    put("currency", AppContextHolder.getCurrency())
                }
                DataReporter.nativeSend(10058, "APP-homepage-destinationsearch", "click", "Delete", json.toString())
            }
            // Actions 1 and 2 behave the same: with a usable, non-null location they select it as
            // a city, and otherwise the click does nothing.
            1 -> {
                if (activity.locationAvailable) {
                    activity.location?.run { activity.selectCity(toHotelCallbackInfo(), false) }
                }
            }
            2 -> {
                if (activity.locationAvailable) {
                    activity.location?.run { activity.selectCity(toHotelCallbackInfo(), false) }
                }
            }
            // Action 3 expands the history by refilling the shown list with all entries, hiding
            // the expand switch and redrawing the adapter.
            3 -> {
                activity.showHistoryList.run {
                    clear()
                    addAll(activity.allHistoryList)
                }
                activity.binding.switchLayout.visibility = View.GONE
                activity.historyAdapter.notifyDataSetChanged()
            }
            4 -> {
                activity.finish()
            }
            5 -> {
                // Ignores rapid repeat taps and requests already in flight; HotelLocationListener
                // resets locationRequested when a result arrives.
                if (!AndroidUtils.isFastDoubleClick() && !activity.locationRequested) {
                    activity.requestLocation(true)
                }
            }
            else -> {
                //埋点
                val json = JSONObject().apply {
                    put("bg", "Hotel")
                    // The text is read before setText("") below, so the event records what the
                    // user cleared.
                    put("EmptyContent", activity.binding.etSearch.text.toString())
                    put("locale", LocaleProvider.getLocale())
                    put("currency", AppContextHolder.getCurrency())
                    // lat&lon is added only when a location is known.
                    activity.location?.run { put("lat&lon", "${latitude},${longitude}") }
                }
                DataReporter.nativeSend(10056, "APP-homepage-destinationsearch", "click", "Empty", json.toString())

                activity.binding.etSearch.setText("")
                activity.binding.rvSearchResult.visibility = View.GONE
                activity.binding.emptyView.visibility = View.GONE
            }
        }
    }
}
