package converter

import com.ixvelia.location.LocationInfo
import com.ixvelia.welmevel.city.entity.HotelCallbackInfo

/**
 * The hotel destination "near me": the located city with the device's coordinates and the
 * short address shown under it.
 */
fun LocationInfo.toHotelCallbackInfo(): HotelCallbackInfo = HotelCallbackInfo().also {
    it.chooseType = "location"
    it.cityId = hotelCityId ?: cityId
    it.cityName = city
    it.showAddress = simpleAddress ?: address ?: city
    it.lat = latitude
    it.lng = longitude
    it.cityType = cityType
}
