/*
 * Parses the city that was picked and applies it to the hotel entrance screen. It updates the
 * address label and the search history's city, reloads discount info when a city type is present,
 * preloads hotels, saves the history and signals a city change. The same activity fields are read
 * and written in a fixed order.
 */
package com.ixvelia.welmevel.hotelentrance

import com.ixvelia.welmevel.hotelentrance.entity.HotelCityEntity
import com.ixvelia.utils.JsonUtils
import history.HistoryUtils
import resource.ResourceUtils
import listener.ResultCallback

class HotelCitySelectCallback(val activity: HotelEntranceActivity) : ResultCallback<Any?>() {
    override fun onSuccess(responder: Any?) {
        if (responder != null) {
            // The responder must be a String holding a HotelCityEntity in JSON form. The !! throws
            // if parsing yields null.
            activity.cityEntity =
                JsonUtils.fromJsonPretty(responder as String, HotelCityEntity::class.java)!!
            // The "near me" label is used only for a location choice that carries a latitude. Any
            // other choice, including a location without lat, shows showAddress.
            if (activity.cityEntity.chooseType == "location" && !activity.cityEntity.lat.isNullOrEmpty() ) {
                activity.binding.tvAddress.setText(
                    ResourceUtils.getString(
                        R.string.app_70001_hotel_entrance_near_me,
                        activity
                    )
                )
            } else {
                activity.binding.tvAddress.setText(activity.cityEntity.showAddress)
            }
            // A location choice clears the stored city, so the history keeps only explicitly
            // chosen cities together with their searchCityId.
            if (activity.cityEntity.chooseType == "location") {
                activity.searchHistory?.cityInfo = null
            } else {
                activity.cityEntity.searchCityId = activity.cityEntity.cityId
                activity.searchHistory?.cityInfo = activity.cityEntity
            }

            // cityType must parse as an Int, because toInt throws on any other text.
            activity.cityEntity.cityType?.let {
                activity.loadDiscountInfo(
                    it.toInt(),
                    activity.cityEntity.typeId
                )
            }

            activity.preloadHotels()
            // searchHistory must be non-null at this point, or the !! throws.
            HistoryUtils.saveHistory(activity.searchHistory!!)
            // For a location choice, searchCityId gets its value only here, after preloadHotels
            // and the history save have run.
            activity.cityEntity.searchCityId = activity.cityEntity.cityId
            activity.onCityChanged(false)
        }
    }
}
