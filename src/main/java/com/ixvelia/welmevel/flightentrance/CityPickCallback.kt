/*
 * Handles the result of a city picker for either the flight or the train entrance screen, chosen
 * by pageType: 0 means flight and any other value means train. The JSON string given to onSuccess
 * is parsed into the matching city entity. That entity becomes the activity's from or to city,
 * depending on isDepartureCity, and is shown in the start or end label. It is then copied into the
 * activity's searchHistory and saved through the matching history saver. Every call, including one
 * with null data, ends with a dev log sent through DataReporter.
 */
package com.ixvelia.welmevel.flightentrance

import callback.SuccessCallback
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.BaseActivity
import com.ixvelia.welmevel.flightentrance.entity.FlightCityEntity
import com.ixvelia.welmevel.trainentrance.TrainEntranceActivity
import com.ixvelia.welmevel.trainentrance.entity.TrainCityEntity
import com.ixvelia.utils.JsonUtils
import app.flight.support.FlightSearchHistorySaver
import trainhistory.TrainSearchHistorySaver

/**
 * context must be a FlightEntranceActivity when pageType is 0 and a TrainEntranceActivity
 * otherwise; the casts inside onSuccess throw ClassCastException if that pairing is not kept.
 */
class CityPickCallback(private val isDepartureCity:Boolean, private val context: BaseActivity, private val pageType:Int) : SuccessCallback() {

    override fun onSuccess(data: Any?) {
        // The payload must be a JSON string or null; any other type fails this cast. A null
        // payload skips parsing and saving but still reaches the log call.
        val cityEntityJson = data as String?
        when(pageType){
            0 -> {
                if (cityEntityJson != null) {
                    // Shadows the constructor's BaseActivity with the flight-typed activity so its
                    // city fields, binding and history can be reached.
                    val context = this.context as FlightEntranceActivity
                    if (isDepartureCity) {
                        // The !! means a payload that parses to null throws before any label or
                        // history change is made.
                        context.fromCity = JsonUtils.fromJson(cityEntityJson, FlightCityEntity::class.java)!!

                        val airPortCode = context.fromCity?.airPortCode
                        val airPortShortName = context.fromCity?.airPortShortName
                        // The label prefers airport code and short name; if either is null or
                        // empty it falls back to the city, so an entity with a code but an empty
                        // short name shows cityCode-cityName.
                        if (airPortCode.isNullOrEmpty()||airPortShortName.isNullOrEmpty()){
                            context.binding.tvStartCity.text = (context.fromCity?.cityCode + "-" + context.fromCity?.cityName)
                        }
                        else context.binding.tvStartCity.text = (context.fromCity?.airPortCode + "-" + context.fromCity?.airPortShortName)
                        //请小结历史查询数据：如果用户选择了定位城市则始终不记录出发地
                        if (context.fromCity?.chooseType == "location"){
                            context.searchHistory?.formCity = null
                        }
                        else {
                            context.searchHistory?.formCity = context.fromCity
                        }
                        // Only a departure change runs the activity's date consistency check;
                        // picking an arrival city does not.
                        context.checkDateConsistency()
                    }
                    else{
                        context.toCity = JsonUtils.fromJson(cityEntityJson,FlightCityEntity::class.java)!!
                        val airPortCode = context.toCity?.airPortCode
                        val airPortShortName = context.toCity?.airPortShortName
                        if (airPortCode.isNullOrEmpty()||airPortShortName.isNullOrEmpty()){
                            context.binding.tvEndCity.text = (context.toCity?.cityCode + "-" + context.toCity?.cityName)
                        }
                        else context.binding.tvEndCity.text = (context.toCity?.airPortCode + "-" + context.toCity?.airPortShortName)
                        //请小结历史查询数据：如果用户选择了定位城市则始终不记录到达地
                        if (context.toCity?.chooseType == "location"){
                            context.searchHistory?.toCity = null
                        }
                        else {
                            context.searchHistory?.toCity = context.toCity
                        }
                    }
                    // Runs after either branch, so every successful pick writes the whole history
                    // object; searchHistory must be non-null here, although the assignments above
                    // use ?. and would skip silently.
                    FlightSearchHistorySaver.saveSearchHistory(context.searchHistory!!)
                }
                // Sent for every flight-page callback; a null payload is logged as an empty
                // string.
                DataReporter.nativeSend(
                    11650,
                    "dev_log",
                    "机票城市选择",
                    if (isDepartureCity) "出发地选择" else "到达地选择",
                    cityEntityJson ?: ""
                )
            }

            else -> {
                if (cityEntityJson != null) {
                    // Same flow as the flight branch, but with TrainCityEntity, the ticket labels
                    // and showName as the label text; there is no airport fallback and no date
                    // check.
                    val context = this.context as TrainEntranceActivity
                    if (isDepartureCity) {
                        context.fromCity = JsonUtils.fromJson(cityEntityJson, TrainCityEntity::class.java)!!
                        context.binding.tvTicketStartCity.text = (context.fromCity?.showName)
                        //如果用户选择了定位城市则始终不记录出发地
                        if (context.fromCity?.chooseType == "location"){
                            context.searchHistory?.formCity = null
                        }
                        else {
                            context.searchHistory?.formCity = context.fromCity
                        }
                    }
                    else{
                        context.toCity = JsonUtils.fromJson(cityEntityJson,TrainCityEntity::class.java)!!
                        context.binding.tvTicketEndCity.text = (context.toCity?.showName)
                        //如果用户选择了定位城市则始终不记录到达地
                        if (context.toCity?.chooseType == "location"){
                            context.searchHistory?.toCity = null
                        }
                        else {
                            context.searchHistory?.toCity = context.toCity
                        }
                    }
                    // As with flights, searchHistory must be non-null at this point.
                    TrainSearchHistorySaver.saveSearchHistory(context.searchHistory!!)
                }
                DataReporter.nativeSend(
                    11650,
                    "dev_log",
                    "火车票城市选择",
                    if (isDepartureCity) "出发地选择" else "到达地选择",
                    cityEntityJson ?: ""
                )
            }
        }
    }
}
