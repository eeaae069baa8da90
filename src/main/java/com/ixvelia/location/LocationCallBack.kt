package com.ixvelia.location

/**
 * A location request's result in two calls: the location, or a failure that carries the last
 * known (cached) location. The engine reports a success twice (onLocationSuccess, then
 * onLocationSuccessNew); only the first is answered.
 */
abstract class LocationCallBack : LocationListener2 {
    abstract fun onSuccess(locationInfo: LocationInfo?)

    abstract fun onFailure(errorCode: Int, errorMsg: String?, lastLocationInfo: LocationInfo?)

    override fun onLocationSuccess(location: LocationInfo?) = onSuccess(location)

    override fun onLocationSuccessNew(location: LocationInfo?, fromCache: String?) {}

    override fun onLocationFailed(errPos: Int, discription: String?) =
        onFailure(errPos, discription, LocationCache.getLocationInfo(false))
}
