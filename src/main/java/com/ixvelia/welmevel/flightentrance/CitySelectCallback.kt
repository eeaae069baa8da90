/*
 * Receives the JSON result of a city picker and applies it to the screen that opened it: type 0
 * targets a FlightEntranceActivity, any other type a TrainEntranceActivity, and departure chooses
 * between the from and to city. A non-null result is parsed into a city entity, stored on the
 * activity, shown in the departure or arrival label and recorded in the activity's search history.
 * That history is then timestamped and persisted per locale and user. Both branches log the
 * selection through DataReporter, including when the result is null.
 */
package com.ixvelia.welmevel.flightentrance

import listener.ResultCallback
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.BaseActivity
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.flightentrance.entity.FlightCityEntity
import com.ixvelia.welmevel.trainentrance.TrainEntranceActivity
import com.ixvelia.welmevel.trainentrance.entity.TrainCityEntity
import com.ixvelia.utils.JsonUtils
import preference.PreferenceStore
import storage.FlightStore

/**
 * The activity passed in must match type, because each branch casts it to its concrete activity
 * class.
 */
class CitySelectCallback(
    val departure: Boolean,
    val activity: BaseActivity,
    val type: Int,
) : ResultCallback<Any?>() {

    override fun onSuccess(result: Any?) {
        // A null result skips every state change but still reaches the logging below; a non-String
        // result throws here.
        val jsonString = result as String?
        when (type) {
            0 -> {
                if (jsonString != null) {
                    val activity = activity as FlightEntranceActivity
                    if (departure) {
                        activity.fromCity =
                            JsonUtils.fromJsonClass(jsonString, FlightCityEntity::class.java) as FlightCityEntity
                        val airportCode = activity.fromCity.airPortCode
                        val airportShortName = activity.fromCity.airPortShortName
                        // The airport label is used only when both airport fields are non-empty;
                        // for example, code "ABC" with an empty short name falls back to
                        // cityCode-cityName.
                        if (airportCode != null && airportCode.isNotEmpty() && airportShortName != null && airportShortName.isNotEmpty()) {
                            activity.binding.tvDeparture.setText("${activity.fromCity.airPortCode}-${activity.fromCity.airPortShortName}")
                        } else {
                            activity.binding.tvDeparture.setText("${activity.fromCity.cityCode}-${activity.fromCity.cityName}")
                        }
                        // A city chosen with chooseType "location" clears the history slot instead
                        // of being stored, so only cities with another chooseType are persisted.
                        if (activity.fromCity.chooseType == "location") {
                            activity.searchHistory?.formCity = null
                        } else {
                            activity.searchHistory?.formCity = activity.fromCity
                        }
                        // Only a flight departure change triggers syncTravelDates; arrival changes
                        // and the train branch do not.
                        activity.syncTravelDates()
                    } else {
                        activity.toCity =
                            JsonUtils.fromJsonClass(jsonString, FlightCityEntity::class.java) as FlightCityEntity
                        val airportCode = activity.toCity.airPortCode
                        val airportShortName = activity.toCity.airPortShortName
                        if (airportCode != null && airportCode.isNotEmpty() && airportShortName != null && airportShortName.isNotEmpty()) {
                            activity.binding.tvArrival.setText("${activity.toCity.airPortCode}-${activity.toCity.airPortShortName}")
                        } else {
                            activity.binding.tvArrival.setText("${activity.toCity.cityCode}-${activity.toCity.cityName}")
                        }
                        if (activity.toCity.chooseType == "location") {
                            activity.searchHistory?.toCity = null
                        } else {
                            activity.searchHistory?.toCity = activity.toCity
                        }
                    }
                    // searchHistory must be set by now: the safe calls above skip a null history,
                    // but this line throws on it.
                    val searchHistory = activity.searchHistory!!
                    searchHistory.timestamp = System.currentTimeMillis()
                    val historyJson = JsonUtils.toJson(searchHistory)
                    val userId = AppContextHolder.userId()
                    // The key ends with the locale code and user id, so each locale and user pair
                    // keeps a separate flight history.
                    FlightStore.putValue(
                        "flight_entrance_search_info_${LocaleProvider.localeCode()}_$userId",
                        historyJson
                    )
                }
                val traceId = if (departure) {
                    "出发地选择"
                } else {
                    "到达地选择"
                }
                // A null result is logged with an empty payload.
                val payload = jsonString ?: ""
                DataReporter.nativeSend(11650, "dev_log", "机票城市选择", traceId, payload)
                return
            }
            else -> {
                if (jsonString != null) {
                    val activity = activity as TrainEntranceActivity
                    if (departure) {
                        activity.fromCity =
                            JsonUtils.fromJsonClass(jsonString, TrainCityEntity::class.java) as TrainCityEntity
                        // Train cities show showName as it is, with no airport fallback.
                        activity.binding.tvDeparture.setText(activity.fromCity.showName)
                        if (activity.fromCity.chooseType == "location") {
                            activity.searchHistory?.formCity = null
                        } else {
                            activity.searchHistory?.formCity = activity.fromCity
                        }
                    } else {
                        activity.toCity =
                            JsonUtils.fromJsonClass(jsonString, TrainCityEntity::class.java) as TrainCityEntity
                        activity.binding.tvArrival.setText(activity.toCity.showName)
                        if (activity.toCity.chooseType == "location") {
                            activity.searchHistory?.toCity = null
                        } else {
                            activity.searchHistory?.toCity = activity.toCity
                        }
                    }
                    val searchHistory = activity.searchHistory!!
                    searchHistory.timestamp = System.currentTimeMillis()
                    val historyJson = JsonUtils.toJson(searchHistory)
                    val userId = AppContextHolder.userId()
                    // Train history goes to PreferenceStore under its own key prefix, apart from
                    // the flight history kept in FlightStore.
                    PreferenceStore.putString(
                        "train_entrance_search_info_${LocaleProvider.localeCode()}_$userId",
                        historyJson
                    )
                }
                // The trace label depends only on departure, as in the flight branch; only the
                // event name passed to nativeSend differs.
                val traceId = if (departure) {
                    "出发地选择"
                } else {
                    "到达地选择"
                }
                val payload = jsonString ?: ""
                DataReporter.nativeSend(11650, "dev_log", "火车票城市选择", traceId, payload)
                return
            }
        }
    }
}
