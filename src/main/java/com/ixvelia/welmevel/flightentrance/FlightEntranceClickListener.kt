/*
 * Handles every click on the flight entrance screen, one listener instance per control, with the
 * constructor's action code choosing the branch. Each branch does its screen action through the
 * activity: a city picker, the date picker, the passenger or seat dialog, a route swap, a search
 * or finishing the screen. Most branches also send a DataReporter event whose JSON payload is read
 * from the activity's current state, and every branch ends by passing a join point with the
 * activity and clicked view to IndicatorAspect. The swap writes back into the activity's cities,
 * labels and saved search history, while search checks the route and dates and then shows a
 * blocking UniversalDialog or starts the activity's domestic or international search.
 */
package com.ixvelia.welmevel.flightentrance

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation

import entrance.AnimationEndListener
import app.bridge.MessageHandler
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.discount.dialog.CallbackReference
import com.ixvelia.welmevel.flightentrance.dialog.AirPassengerDialog
import com.ixvelia.welmevel.flightentrance.dialog.AirSeatDialog
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import com.ixvelia.welmevel.widget.dialog.UniversalDialog
import com.ixvelia.utils.ClickUtils
import com.ixvelia.utils.JsonUtils
import holder.ActivityHolder
import joinpoint.ClickJoinPoint
import resource.ResourceUtils
import storage.FlightStore

import java.util.Locale

import org.json.JSONObject

/**
 * Codes 0 to 7 each map to one control's behaviour, and any other code is treated as the back
 * action.
 */
class FlightEntranceClickListener(
    private val activity: FlightEntranceActivity,
    private val action: Int,
) : View.OnClickListener {

    /**
     * In every branch the screen action runs before the IndicatorAspect call, so the aspect sees
     * the click after its effect.
     */
    override fun onClick(view: View) {
        when (action) {
            // Departure and arrival share openCitySelection and differ only in the boolean: true
            // here, false in branch 1.
            0 -> {
                activity.openCitySelection(true)
                val departJson = JSONObject()
                    .put("departCity", activity.fromCity.cityCode)
                    .put("departAirport", activity.fromCity.airPortCode)
                    .toString()
                DataReporter.nativeSend(12254, "APP-Flighthomepage", "click", "depart", departJson)
                // Each CallbackReference branch uses its own id and name pair, which is passed
                // unchanged to IndicatorAspect; keep each pair with its branch.
                val joinPoint = CallbackReference(8)
                joinPoint.args = arrayOf<Any?>(activity, view)
                joinPoint.name = "initRegisterListener\$lambda\$9"
                IndicatorAspect().afterAnonymousClassClick3(joinPoint)
            }

            1 -> {
                activity.openCitySelection(false)
                val arrivalJson = JSONObject()
                    .put("arrivalCity", activity.toCity.cityCode)
                    .put("arrivalAirport", activity.toCity.airPortCode)
                    .toString()
                DataReporter.nativeSend(12255, "APP-Flighthomepage", "click", "arrival", arrivalJson)
                val joinPoint = CallbackReference(9)
                joinPoint.args = arrayOf<Any?>(activity, view)
                joinPoint.name = "initRegisterListener\$lambda\$10"
                IndicatorAspect().afterAnonymousClassClick3(joinPoint)
            }

            2 -> {
                // A fast repeated tap skips the swap but still reports the click, so quick double
                // taps do not swap the route twice.
                if (ClickUtils.isFastDoubleClick()) {
                    IndicatorAspect().afterAnonymousClassClick3(ClickJoinPoint(12).apply { args = arrayOf<Any?>(activity, view) })
                } else {
                    exchange()
                    IndicatorAspect().afterAnonymousClassClick3(ClickJoinPoint(12).apply { args = arrayOf<Any?>(activity, view) })
                }
            }

            3 -> {
                activity.openDatePicker("0")
                // The picker opens with "0" either way, but the event depends on trip type: round
                // trips report returnDate under 12257, one-way trips departDate under 12256.
                if (activity.isRoundTrip) {
                    DataReporter.nativeSend(
                        12257, "APP-Flighthomepage", "click", "returnDate",
                        JSONObject().put("returnDate", activity.returnDate.dateStr).toString(),
                    )
                } else {
                    DataReporter.nativeSend(
                        12256, "APP-Flighthomepage", "click", "departDate",
                        JSONObject().put("departDate", activity.departDate.dateStr).toString(),
                    )
                }
                val joinPoint = CallbackReference(10)
                joinPoint.args = arrayOf<Any?>(activity, view)
                joinPoint.name = "initRegisterListener\$lambda\$12"
                IndicatorAspect().afterAnonymousClassClick3(joinPoint)
            }

            4 -> {
                // The "1" argument to openDatePicker is the only difference from branch 3's picker
                // call; its meaning lies in the activity.
                activity.openDatePicker("1")
                val joinPoint = CallbackReference(11)
                joinPoint.args = arrayOf<Any?>(activity, view)
                joinPoint.name = "initRegisterListener\$lambda\$13"
                IndicatorAspect().afterAnonymousClassClick3(joinPoint)
            }

            5 -> {
                // The dialog opens with the current adult and child counts. The report below runs
                // even when the guard blocks the dialog, sending the counts as strings, e.g. 2
                // adults and 1 child give {"adult":"2","child":"1"}.
                if (!ClickUtils.isFastDoubleClick()) {
                    val callback = MessageHandler(activity, 10)
                    val adult = activity.travelerInfo.adult
                    val child = activity.travelerInfo.child
                    AirPassengerDialog(activity, callback, adult, child).show()
                }
                val passengerJson = JSONObject()
                    .put("adult", activity.travelerInfo.adult.toString())
                    .put("child", activity.travelerInfo.child.toString())
                    .toString()
                DataReporter.nativeSend(12258, "APP-Flighthomepage", "click", "passengerNo", passengerJson)
                val joinPoint = CallbackReference(12)
                joinPoint.args = arrayOf<Any?>(activity, view)
                joinPoint.name = "initRegisterListener\$lambda\$14"
                IndicatorAspect().afterAnonymousClassClick3(joinPoint)
            }

            6 -> {
                // The seat dialog receives the current seatType; a fast repeated tap skips the
                // dialog but still reaches the IndicatorAspect call.
                if (!ClickUtils.isFastDoubleClick()) {
                    val holder = ActivityHolder(activity)
                    val seatType = activity.seatInfo.seatType
                    AirSeatDialog(activity, holder, seatType).show()
                }
                val joinPoint = CallbackReference(13)
                joinPoint.args = arrayOf<Any?>(activity, view)
                joinPoint.name = "initRegisterListener\$lambda\$15"
                IndicatorAspect().afterAnonymousClassClick3(joinPoint)
            }

            7 -> {
                // Only the search itself is guarded; the join point is reported on every tap.
                if (!ClickUtils.isFastDoubleClick()) {
                    search()
                }
                val joinPoint = CallbackReference(14)
                joinPoint.args = arrayOf<Any?>(activity, view)
                joinPoint.name = "initRegisterListener\$lambda\$16"
                IndicatorAspect().afterAnonymousClassClick3(joinPoint)
            }

            else -> {
                // Any action outside 0 to 7, such as -1 or 8, closes the screen.
                activity.finish()
                val joinPoint = CallbackReference(7)
                joinPoint.args = arrayOf<Any?>(activity, view)
                joinPoint.name = "initActionBar\$lambda\$1"
                IndicatorAspect().afterAnonymousClassClick3(joinPoint)
            }
        }
    }

    // Swaps departure and arrival cities, refreshes their labels and saves the route
    private fun exchange() {
        // Rotates the swap icon half a turn about its own centre (pivot 0.5 of its width and
        // height) over 300 ms; fillAfter keeps it in the rotated position afterwards.
        val exchangeView = activity.binding.ivSwitch
        val airSeatAnimation = RotateAnimation(
            0.0f,
            -180.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
        )
        airSeatAnimation.duration = 300L
        airSeatAnimation.repeatCount = 0
        airSeatAnimation.fillAfter = true
        exchangeView.startAnimation(airSeatAnimation)
        airSeatAnimation.setAnimationListener(AnimationEndListener(airSeatAnimation, 1))
        // The swap goes through a temporary and has to finish before the labels are rebuilt,
        // because the label code reads the new fromCity and toCity.
        val cityBean = activity.fromCity
        activity.fromCity = activity.toCity
        activity.toCity = cityBean

        // Label rule: an empty showName clears the label; otherwise airPortCode and
        // airPortShortName are used when both are present, e.g. "ABC" and "North" give
        // "ABC-North", and cityCode-cityName is used if either is missing.
        val fromShowName = activity.fromCity.showName
        if (!fromShowName.isNullOrEmpty()) {
            val fromAirPortCode = activity.fromCity.airPortCode
            if (!fromAirPortCode.isNullOrEmpty() && !activity.fromCity.airPortShortName.isNullOrEmpty()) {
                activity.binding.tvDeparture.text =
                    "${activity.fromCity.airPortCode}-${activity.fromCity.airPortShortName}"
            } else {
                activity.binding.tvDeparture.text = "${activity.fromCity.cityCode}-${activity.fromCity.cityName}"
            }
        } else {
            activity.binding.tvDeparture.text = ""
        }

        // Same label rule as the departure side, applied to the new arrival city.
        val toShowName = activity.toCity.showName
        if (!toShowName.isNullOrEmpty()) {
            val toAirPortCode = activity.toCity.airPortCode
            if (!toAirPortCode.isNullOrEmpty() && !activity.toCity.airPortShortName.isNullOrEmpty()) {
                activity.binding.tvArrival.text =
                    "${activity.toCity.airPortCode}-${activity.toCity.airPortShortName}"
            } else {
                activity.binding.tvArrival.text = "${activity.toCity.cityCode}-${activity.toCity.cityName}"
            }
        } else {
            activity.binding.tvArrival.text = ""
        }

        // Called after the swap, so it works with the exchanged cities.
        activity.syncTravelDates()
        // When searchHistory is null these safe calls do nothing and the block below stores
        // nothing.
        activity.searchHistory?.formCity = activity.fromCity
        activity.searchHistory?.toCity = activity.toCity
        val history = activity.searchHistory
        if (history != null) {
            // Refreshes the timestamp, then stores the JSON under a key built from the locale and
            // user id, e.g. locale "en-HK" and user "42" give
            // "flight_entrance_search_info_en-HK_42", so each locale and user pair keeps its own
            // saved route.
            history.timestamp = System.currentTimeMillis()
            val historyJson = JsonUtils.toJson(history)
            val userId = AppContextHolder.getUserId()
            FlightStore.putValue("flight_entrance_search_info_" + LocaleProvider.getLocale() + "_" + userId, historyJson)
        }
    }

    /**
     * Checks run in order, and the first failure shows a dialog and stops: a missing city, the
     * same city at both ends, a round trip where both cities have isInter "0", then a missing
     * return date on a round trip. Only after these does it open a search.
     */
    private fun search() {
        val fromShowName = activity.fromCity.showName
        val toShowName = activity.toCity.showName
        // A null or empty showName on either side ends the search here with the hint dialog.
        if (fromShowName.isNullOrEmpty() || toShowName.isNullOrEmpty()) {
            val dialog = UniversalDialog(activity)
            dialog.setCancelable(false)
            dialog.setTitle(ResourceUtils.getString(R.string.app_70001_flight_entrance_dialog_tips, activity))
            dialog.setContent(ResourceUtils.getString(R.string.app_70001_flight_entrance_hint_content, activity))
            dialog.setAffirmButton(
                ResourceUtils.getString(R.string.app_70001_flight_entrance_ok, activity),
                { dialog.dismiss() },
            )
            dialog.show()
            return
        }

        // The cities are compared by cityCode, so two different airports in the same city are
        // still rejected.
        if (activity.fromCity.cityCode == activity.toCity.cityCode) {
            val universalDialog = UniversalDialog(activity)
            universalDialog.setCancelable(false)
            universalDialog.setTitle(
                ResourceUtils.getString(R.string.app_70001_flight_entrance_from_to_accordance, activity),
            )
            universalDialog.setAffirmButton(
                ResourceUtils.getString(R.string.app_70001_flight_entrance_got_it, activity),
                { universalDialog.dismiss() },
            )
            universalDialog.show()
        } else if (activity.isRoundTrip && activity.fromCity.isInter == "0" && activity.toCity.isInter == "0") {
            val title = ResourceUtils.getString(R.string.app_70001_flight_entrance_search_error_title, activity)
            val hint = ResourceUtils.getString(R.string.app_70001_flight_entrance_search_error_hint, activity)
            val airCode = activity.fromCity.airPortCode
            val arrCode = activity.toCity.airPortCode
            val dep = activity.departDate.dateStr
            val ret = activity.returnDate.dateStr
            val floatingJson = JSONObject()
            floatingJson.put("FloatingTitle", title)
            floatingJson.put("FloatingContent", hint)
            floatingJson.put("departCode", airCode)
            floatingJson.put("arrivalCode", arrCode)
            floatingJson.put("departDate", dep)
            floatingJson.put("returnDate", ret)
            DataReporter.nativeSend(12645, "APP-Flighthomepage", "show", "Floating", floatingJson.toString())
            val dialog = UniversalDialog(activity)
            dialog.setCancelable(false)
            dialog.setTitle(
                ResourceUtils.getString(R.string.app_70001_flight_entrance_return_search_error_title, activity),
            )
            dialog.setContent(
                ResourceUtils.getString(R.string.app_70001_flight_entrance_return_search_error_hint, activity),
            )
            dialog.setAffirmButton(
                ResourceUtils.getString(R.string.app_70001_flight_entrance_got_it, activity),
                FlightEntranceActionCallback(activity, dialog),
            )
            dialog.show()
        } else {
            val returnDateStr = activity.returnDate.dateStr
            // A search may go ahead for a one-way trip, or for a round trip that has a return
            // date; a round trip without one falls through to the date prompt at the end.
            if (!returnDateStr.isNullOrEmpty() || !activity.isRoundTrip) {
                val isFromDomestic = activity.fromCity.isInter == "0"
                val defaultLocale = "en-HK"
                // When both cities have isInter "0", hasAirLineCn decides between a prompt dialog
                // whose callback is built with mode 1 and a direct call to
                // openDomesticFlightSearch.
                if (isFromDomestic && activity.toCity.isInter == "0") {
                    if (activity.hasAirLineCn) {
                        val dialog = UniversalDialog(activity)
                        dialog.setCancelable(false)
                        dialog.setTitle(
                            ResourceUtils.getString(R.string.app_70001_flight_entrance_prompt_dialog_title, activity),
                        )
                        dialog.setContent(
                            ResourceUtils.getString(R.string.app_70001_flight_entrance_prompt_dialog_content, activity),
                        )
                        dialog.setAffirmButton(
                            ResourceUtils.getString(R.string.app_70001_flight_entrance_prompt_dialog_button, activity),
                            FlightEntranceActionCallback(dialog, activity, 1),
                        )
                        dialog.show()
                        val popupJson = JSONObject()
                        popupJson.put("bg", "\u56fd\u5185\u673a\u7968")
                        // Falls back to "en-HK" when no locale is set, and lowercases with
                        // Locale.ROOT so the device locale cannot change the result, e.g. "en-HK"
                        // becomes "en-hk".
                        val locale = (LocaleProvider.getLocale() ?: defaultLocale).lowercase(Locale.ROOT)
                        popupJson.put("originallocale", locale)
                        DataReporter.nativeSend(12772, "APP-BGhomepage", "show", "interceptpopup", popupJson.toString())
                    } else {
                        activity.openDomesticFlightSearch()
                    }
                } else if (activity.hasAirLine) {
                    val dialog = UniversalDialog(activity)
                    dialog.setCancelable(false)
                    dialog.setTitle(
                        ResourceUtils.getString(R.string.app_70001_flight_entrance_prompt_dialog_title, activity),
                    )
                    dialog.setContent(
                        ResourceUtils.getString(R.string.app_70001_flight_entrance_prompt_dialog_content, activity),
                    )
                    dialog.setAffirmButton(
                        ResourceUtils.getString(R.string.app_70001_flight_entrance_prompt_dialog_button, activity),
                        FlightEntranceActionCallback(dialog, activity, 2),
                    )
                    dialog.show()
                    val popupJson = JSONObject()
                    popupJson.put("bg", "\u56fd\u9645\u673a\u7968")
                    val locale = (LocaleProvider.getLocale() ?: defaultLocale).lowercase(Locale.ROOT)
                    popupJson.put("originallocale", locale)
                    DataReporter.nativeSend(12772, "APP-BGhomepage", "show", "interceptpopup", popupJson.toString())
                } else {
                    activity.openInternationalFlightSearch()
                }
            } else {
                // Reached only for a round trip with a null or empty return date.
                val dialogc = UniversalDialog(activity)
                dialogc.setCancelable(false)
                dialogc.setTitle(ResourceUtils.getString(R.string.app_70001_flight_entrance_select_dates, activity))
                dialogc.setContent(ResourceUtils.getString(R.string.app_70001_flight_entrance_hint_date, activity))
                dialogc.setAffirmButton(
                    ResourceUtils.getString(R.string.app_70001_flight_entrance_ok, activity),
                    { dialogc.dismiss() },
                )
                dialogc.show()
            }
        }
    }
}
