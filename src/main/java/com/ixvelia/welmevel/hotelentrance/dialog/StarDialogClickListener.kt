/*
 * Handles the two buttons of the price and star dialog: type 0 cancels and any other type
 * confirms. Confirm copies the dialog's price bounds and star filter into the
 * HotelEntranceActivity held by confirmListener and into its search history. It then saves that
 * history, refreshes the filter text, reports the choice and opens the hotel list. Both paths
 * dismiss the dialog and pass the click to IndicatorAspect.
 */
package com.ixvelia.welmevel.hotelentrance.dialog

import android.view.View
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.hotelentrance.HotelEntranceActivity
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import history.HistoryUtils
import com.ixvelia.welmevel.home.view.TrackedClickCallback
import org.json.JSONObject

class StarDialogClickListener(

    val dialog: HotelStarDialog,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        when (type) {

            0 -> {

                with(dialog) {

                    // The cancel event is reported only when a confirmListener is set, but the
                    // dialog closes either way.
                    if (confirmListener != null) {

                        DataReporter.nativeSend(
                            12679, "APP-Hotel-select", "click", "cancelbtn",
                            JSONObject().toString()
                        )
                    }
                    dismiss()

                    val aspect = IndicatorAspect()
                    val closure = TrackedClickCallback(1)
                    closure.args = arrayOf<Any?>(this, view)
                    closure.name = "_init_\$lambda\$3"
                    aspect.afterAnonymousClassClick3(closure)
                }
            }

            else -> {

                with(dialog) {

                    // Without a confirmListener nothing is applied or reported, and the dialog
                    // still closes.
                    confirmListener?.let {

                        val price = priceValue
                        val highPrice = priceHigh
                        // A null starFilterIds is stored as an empty string.
                        val filterIds: String = starFilterIds ?: ""
                        // The listener's target must be a HotelEntranceActivity, or this cast
                        // throws ClassCastException.
                        val hotelEntranceActivity: HotelEntranceActivity =
                            it.target as HotelEntranceActivity

                        hotelEntranceActivity.leftPrice = price
                        hotelEntranceActivity.rightPrice = highPrice
                        hotelEntranceActivity.filterList = filterIds

                        hotelEntranceActivity.searchHistory?.leftPrice = price
                        hotelEntranceActivity.searchHistory?.rightPrice = highPrice
                        hotelEntranceActivity.searchHistory?.diamond = filterIds

                        // History is saved only when the activity has one, and only after all
                        // three fields are copied into it.
                        hotelEntranceActivity.searchHistory?.let {

                            HistoryUtils.saveHistory(
                                it
                            )
                        }

                        hotelEntranceActivity.updatePriceFilterText()

                        val priceRange = hotelEntranceActivity.getPriceRangeText()
                        val starsFilterText =
                            hotelEntranceActivity.getStarsFilterText()
                        val obj = JSONObject()

                        obj.put("price", priceRange)
                        // Every "1008_" is stripped from the star text; a null text leaves
                        // starlevel out, since JSONObject.put with a null value removes the key.
                        obj.put("starlevel", starsFilterText?.replace("1008_", ""))

                        DataReporter.nativeSend(
                            12678, "APP-Hotel-select", "click", "confirmbtn",
                            obj.toString()
                        )

                        hotelEntranceActivity.openHotelList()
                    }

                    dismiss()

                    val aspect = IndicatorAspect()
                    val closure = TrackedClickCallback(2)
                    closure.args = arrayOf<Any?>(this, view)
                    closure.name = "_init_\$lambda\$4"
                    aspect.afterAnonymousClassClick3(closure)
                }
            }
        }
    }
}
