/*
 * Handles every click on the hotel entrance screen, with the action chosen by the type fixed at
 * construction. Type 0 runs the search, 1 requests location, 2 opens city selection, 3 opens the
 * date calendar, 4 opens the guests dialog, 5 opens the price/star filter, and any other value
 * closes the screen. Most branches skip their action on a fast double click but still send their
 * tracking event afterwards. City and date selection hand their results back through
 * HotelCitySelectCallback and HotelDateSelectCallback, which write to the same activity fields
 * this class reads.
 */
package com.ixvelia.welmevel.hotelentrance

import android.os.Bundle
import android.view.View
import filter.FilterCallback
import callback.GuestsCallback
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.home.view.TrackedClickCallback
import com.ixvelia.welmevel.hotelentrance.dialog.HotelGuestsDialog
import com.ixvelia.welmevel.hotelentrance.dialog.HotelStarDialog
import com.ixvelia.welmevel.hotelentrance.entity.HotelTravelerInfo
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import com.ixvelia.welmevel.widget.dialog.UniversalDialog
import com.ixvelia.utils.ClickUtils
import com.ixvelia.utils.JsonUtils
import app.click.LambdaJoinPoint
import org.json.JSONObject
import resource.ResourceUtils
import app.router.core.Router
import unnamed.ParamHelper
import app.url2.UrlHelper

class HotelEntranceClickListener(activity: HotelEntranceActivity, type: Int) : View.OnClickListener {
    /**
     * Selects the branch in onClick. It is fixed for the listener's lifetime, so each view needs
     * its own instance.
     */
    val type: Int

    val activity: HotelEntranceActivity
    init {
        this.activity = activity
        this.type = type
    }

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                if (!ClickUtils.isFastDoubleClick()) {
                    // Without a city id the search cannot start: a tips dialog is shown instead,
                    // and its button dismisses through JumpHotelSearchDismiss.
                    if (!activity.cityEntity.cityId.isNullOrEmpty()) {
                        // While a location is still pending, the hotel list is not opened at once.
                        // A non-cancelable prompt appears, its button runs OpenHotelListAction,
                        // and event 12772 records that the prompt was shown.
                        if (activity.locationPending) {
                            val dialog = UniversalDialog(activity)
                            dialog.setCancelable(false)
                            dialog.setTitle(ResourceUtils.getString(R.string.app_70001_hotel_entrance_prompt_dialog_title, activity))
                            dialog.setContent(ResourceUtils.getString(R.string.app_70001_hotel_entrance_prompt_dialog_content, activity))
                            dialog.setAffirmButton(ResourceUtils.getString(R.string.app_70001_hotel_entrance_prompt_dialog_button, activity), OpenHotelListAction(dialog, activity))
                            dialog.show()
                            val param = JSONObject()
                            param.put("bg", "酒店")
                            // If no current locale is available, "en-HK" is used, so the reported
                            // originallocale is "en-hk".
                            val origin = LocaleProvider.currentLocale() ?: "en-HK"
                            param.put("originallocale", origin.lowercase())
                            DataReporter.nativeSend(12772, "APP-BGhomepage", "show", "interceptpopup", param.toString())
                        } else {
                            activity.openHotelList()
                        }
                    } else {
                        val dialog = UniversalDialog(activity)
                        dialog.setCancelable(false)
                        dialog.setTitle(ResourceUtils.getString(R.string.app_70001_hotel_entrance_dialog_tips, activity))
                        dialog.setContent(ResourceUtils.getString(R.string.app_70001_hotel_entrance_dialog_hint_content, activity))
                        dialog.setAffirmButton(ResourceUtils.getString(R.string.app_70001_hotel_entrance_ok, activity), JumpHotelSearchDismiss(dialog))
                        dialog.show()
                    }
                }
                // This tracking runs on every type-0 click, including fast double clicks and the
                // dialog paths above.
                val destination = activity.cityEntity.cityName
                val data = activity.checkInDate.dateStr + " - " + activity.checkOutDate.dateStr
                val adult = activity.travelerInfo.adult.toString()
                val child = activity.travelerInfo.child.toString()
                val starLevel = activity.getStarsFilterText()
                val price = activity.getPriceRangeText()
                val paramJson: JSONObject = ParamHelper.newJsonPair("destination", destination, "date", data)
                paramJson.put("adult", adult)
                paramJson.put("child", child)
                // The replace call strips every "1008_" prefix, so a stars text of "1008_4,1008_5"
                // is reported as "4,5".
                val param = ParamHelper.putTwoAndToString(paramJson, "starlevel", starLevel.replace("1008_", ""), "price", price)
                val aspect = androidx.datastore.preferences.protobuf.a_2.i(12264, "APP-Hotelhomepage", "click", "hotelSearch", param)
                val callback = TrackedClickCallback(23)
                callback.args = arrayOf<Any?>(activity, v)
                callback.name = "initRegisterListener\$lambda\$14"
                aspect.afterAnonymousClassClick3(callback)
            }
            1 -> {
                if (ClickUtils.isFastDoubleClick()) {
                    // On a fast double click, location is not requested. Only the indicator join
                    // point with id 13 is recorded.
                    IndicatorAspect().afterAnonymousClassClick3(LambdaJoinPoint(arrayOf<Any?>(activity, v), 13))
                } else {
                    // The location request is made before the click event 12261 is sent.
                    activity.requestLocation(true)

                    val json = JSONObject()
                    json.put("bg", "Hotel")
                    val param: String = json.toString()
                    val aspect = androidx.datastore.preferences.protobuf.a_2.i(12261, "APP-Hotelhomepage", "click", "Location", param)
                    val callback = LambdaJoinPoint(arrayOf<Any?>(activity, v), 13)
                    aspect.afterAnonymousClassClick3(callback)
                }
            }

            2 -> {
                if (!ClickUtils.isFastDoubleClick()) {
                    // The bundle gives the city picker the business type and the current dates.
                    // The city it returns arrives as JSON in HotelCitySelectCallback.onSuccess.
                    val router: Router = kotlin.reflect.full.a_2.T("city", "selection")
                    val bundle = Bundle()
                    bundle.putString("businessType", "hotel")
                    bundle.putString("inDate", activity.checkInDate.dateStr)
                    bundle.putString("outDate", activity.checkOutDate.dateStr)
                    router.addExtras(bundle)
                    router.setExceptionListener(HotelCitySelectCallback(activity))
                    router.routeFromContext(activity)
                }

                // The destination event reports the city name from before any new selection,
                // because the picker's result arrives later.
                val param: String =
                    androidx.datastore.preferences.protobuf.a_2.p(
                        "recommendDestination", activity.cityEntity.cityName, "bg", "Hotel", "toString(...)"
                    )
                val aspect = androidx.datastore.preferences.protobuf.a_2.i(12260, "APP-Hotelhomepage", "click", "Destination", param)
                val callback = TrackedClickCallback(20)
                callback.args = arrayOf<Any?>(activity, v)
                callback.name = "initRegisterListener\$lambda\$9"
                aspect.afterAnonymousClassClick3(callback)
            }

            3 -> {
                if (!ClickUtils.isFastDoubleClick()) {
                    val cityId = activity.cityEntity.cityId
                    val dates = arrayOf(activity.checkInDate.dateStr, activity.checkOutDate.dateStr)
                    // The calendar query carries the city id and the current two dates, serialized
                    // as a JSON array and URL-encoded. For example, cityid=12 is followed by
                    // defaultdates= and the encoded array. The picked range comes back through
                    // HotelDateSelectCallback.
                    val query = "?business=hotel&" +
                            "type=range&cityid=" +
                            cityId +
                            "&defaultdates=" +
                            UrlHelper.encodeUrl(JsonUtils.toJson(dates))
                    val url: String = UrlHelper.calendarUrl + query + "&needTitleBar=0&needLoading=1&autoHideLoading=0"
                    val router: Router = kotlin.reflect.full.a_2.T("web", "home")
                    val bundle = Bundle()
                    bundle.putString("url", url)
                    router.addExtras(bundle)
                    router.setExceptionListener(HotelDateSelectCallback(activity))
                    router.routeFromContext(activity)
                }

                val param: String =
                    androidx.datastore.preferences.protobuf.a_2.p(
                        "beforeDate", activity.checkInDate.dateStr + " - " + activity.checkOutDate.dateStr,
                        "bg", "Hotel", "toString(...)"
                    )
                val aspect = androidx.datastore.preferences.protobuf.a_2.i(12262, "APP-Hotelhomepage", "click", "Date", param)
                val callback = TrackedClickCallback(21)
                callback.args = arrayOf<Any?>(activity, v)
                callback.name = "initRegisterListener\$lambda\$10"
                aspect.afterAnonymousClassClick3(callback)
            }

            4 -> {
                if (!ClickUtils.isFastDoubleClick()) {
                    val callback = GuestsCallback(activity, 10)
                    // The dialog gets a new HotelTravelerInfo built from the activity's current
                    // adult count, child count and childInfo. GuestsCallback with code 10 handles
                    // the confirmation.
                    val hotelTravelerInfo = HotelTravelerInfo(
                        activity.travelerInfo.adult,
                        activity.travelerInfo.child,
                        activity.travelerInfo.childInfo
                    )
                    val dialog = HotelGuestsDialog(activity, callback, hotelTravelerInfo)
                    dialog.show()
                }

                val sb = StringBuilder()
                // The four label texts are joined with single spaces, for example "2 Adults 1
                // Child", and reported as peopleNumber.
                sb.append(activity.binding.tvAdult.text).append(" ")
                    .append(activity.binding.tvAdultDesc.text).append(" ")
                    .append(activity.binding.tvChild.text).append(" ")
                    .append(activity.binding.tvChildDesc.text)
                val peopleNumber = sb.toString()

                val param: String =
                    androidx.datastore.preferences.protobuf.a_2.p(
                        "peopleNumber", peopleNumber, "bg", "Hotel", "toString(...)"
                    )
                val aspect = androidx.datastore.preferences.protobuf.a_2.i(12263, "APP-Hotelhomepage", "click", "PeopleNumber", param)
                val callback1 = TrackedClickCallback(22)
                callback1.args = arrayOf<Any?>(activity, v)
                callback1.name = "initRegisterListener\$lambda\$11"
                aspect.afterAnonymousClassClick3(callback1)
            }

            5 -> {
                if (ClickUtils.isFastDoubleClick()) {
                    IndicatorAspect().afterAnonymousClassClick3(LambdaJoinPoint(arrayOf<Any?>(activity, v), 14))
                } else {
                    val priceRangeFilter = activity.priceRangeFilter
                    // The filter dialog opens only when the filter exists and has at least one
                    // price or star option.
                    if (priceRangeFilter != null && (!priceRangeFilter.priceFilterList.isNullOrEmpty() || !priceRangeFilter.starsFilterList.isNullOrEmpty())) {
                        val starDialog = HotelStarDialog(activity)
                        val entryList = activity.entries
                        starDialog.binding.priceSlideWidget.setPriceRangeData(entryList)
                        starDialog.priceFilter = priceRangeFilter
                        // If no price bounds are set yet, both slider values start at 0.
                        starDialog.priceValue = activity.leftPrice ?: 0
                        starDialog.priceHigh = activity.rightPrice ?: 0
                        val nids: String = activity.filterList ?: ""
                        starDialog.starFilterIds = nids
                        // filterList is a comma-separated list of ids. Only entries of the form
                        // "1008_<integer>" preselect a star. For example, "1008_3,2001_x,1008_y"
                        // selects star 3 alone, because "1008_y" fails toIntOrNull.
                        val nidArrange: List<String> = nids.split(",")
                        for (nid in nidArrange) {
                            if (nid.startsWith("1008_")) {
                                val star = nid.removePrefix("1008_").toIntOrNull()
                                if (star != null) {
                                    starDialog.updateStarSelection(true, star)
                                }
                            }
                        }
                        // Both priceRangeFilter and its showName must be non-null here, or the !!
                        // throws.
                        starDialog.currencySymbol = activity.priceRangeFilter!!.showName!!
                        // FilterCallback with code 9 receives the dialog's confirmed choice.
                        starDialog.confirmListener = FilterCallback(activity, 9)
                        DataReporter.nativeSend(12677, "APP-Hotel-select", "show", "filterpop-ups", JSONObject().toString())
                        starDialog.show()
                    } else {
                        // When the filter has not been loaded at all, the city-change flow runs
                        // again. A loaded filter with both lists empty does nothing.
                        if (activity.priceRangeFilter == null) {
                            activity.onCityChanged(false)
                        }
                    }
                    val callback = LambdaJoinPoint(arrayOf<Any?>(activity, v), 14)
                    IndicatorAspect().afterAnonymousClassClick3(callback)
                }
            }
            else -> {
                // Any type other than 0 to 5 closes the activity first and then records the
                // indicator click.
                activity.finish()
                val callback = TrackedClickCallback(19)
                callback.args = arrayOf<Any?>(activity, v)
                callback.name = "initActionBar\$lambda\$6"
                IndicatorAspect().afterAnonymousClassClick3(callback)
            }
        }
    }
}
