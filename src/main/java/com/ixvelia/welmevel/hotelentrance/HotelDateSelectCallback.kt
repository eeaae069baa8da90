/*
 * Applies a check-in/check-out range that was picked. It stores both dates with display text on
 * the activity, updates the date label and the night-count label, preloads hotels and saves the
 * range to the search history. Nothing changes unless both begin and end are non-empty.
 */
package com.ixvelia.welmevel.hotelentrance

import com.ixvelia.welmevel.hotelentrance.entity.JsDate
import com.ixvelia.utils.JsonUtils
import history.HistoryUtils
import resource.ResourceUtils
import listener.ResultCallback

class HotelDateSelectCallback(val activity: HotelEntranceActivity) : ResultCallback<Any?>() {
    override fun onSuccess(responder: Any?) {
        if (responder != null) {
            // The responder must be a String holding a JsDate in JSON form. The !! throws if
            // parsing yields null.
            val jsDate =
                JsonUtils.fromJsonPretty(responder as String, JsDate::class.java)!!
            // A half-filled range is ignored completely, so the screen and the history keep the
            // dates they had before.
            if (!jsDate.begin.isNullOrEmpty() && !jsDate.end.isNullOrEmpty()) {
                jsDate.begin?.let {
                    activity.checkInDate.dateStr = jsDate.begin
                    activity.checkInDate.textStr = activity.getTextDate(it)
                }
                jsDate.end?.let {
                    activity.checkOutDate.dateStr = jsDate.end
                    activity.checkOutDate.textStr = activity.getTextDate(it)
                }
                // The label joins the two display texts, for example "Mar 3 - Mar 5", in the
                // format getTextDate returns.
                activity.binding.tvDateTime.setText(activity.checkInDate.textStr + " - " + activity.checkOutDate.textStr)
                if (activity.checkInDate.dateStr != null) {
                    val nights = activity.checkInDate.dateStr?.let { it1 ->
                        activity.checkOutDate.dateStr?.let { it2 ->
                            activity.nightsBetween(
                                it1,
                                it2
                            )
                        }
                    }

                    // The plural string is used only when the count is above 1. A count of 1, 0 or
                    // less, or null, takes the singular string. For example, 3 nights formats the
                    // plural resource with "3", and 1 night formats the singular one with "1".
                    if (nights != null && nights > 1) {
                        activity.binding.tvNight.setText(
                            ResourceUtils.getFormattedString(
                                activity,
                                R.string.app_70001_hotel_entrance_nights,
                                String.format("%d", nights)
                            )
                        )
                    } else {
                        activity.binding.tvNight.setText(
                            ResourceUtils.getFormattedString(
                                activity,
                                R.string.app_70001_hotel_entrance_night,
                                String.format("%d", nights)
                            )
                        )
                    }
                }
                // Hotels are preloaded before the history is updated. The history then stores the
                // same date objects the activity holds, not copies.
                activity.preloadHotels()
                activity.searchHistory?.inDate = activity.checkInDate
                activity.searchHistory?.outDate = activity.checkOutDate
                HistoryUtils.saveHistory(activity.searchHistory!!)
            }
        }
    }
}
