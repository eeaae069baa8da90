/*
 * Feeds location results into the home fragment's search hints. A resolved city, or the default
 * search string on failure, becomes locationCity and is passed to updateSearchHints.
 */
package com.ixvelia.welmevel.home.fragment

import com.ixvelia.welmevel.home.R
import com.ixvelia.location.LocationInfo
import com.ixvelia.location.LocationListener2
import resource.ResourceUtils

class HomeLocationListener(val fragment: GlobalHomeFragment) : LocationListener2 {

    override fun onLocationSuccessNew(
        locationInfo: LocationInfo,
        locationStr: String
    ) {
        // A location without a city changes nothing. onLocationSuccess is empty, so only
        // onLocationSuccessNew updates the hints.
        locationInfo.city?.let {
            val homeFragment = fragment
            homeFragment.locationCity = it
            GlobalHomeFragment.updateSearchHints(homeFragment, kotlin.collections.r_2.S(arrayOf(it)))
        }
    }

    override fun onLocationSuccess(locationInfo: LocationInfo) {
    }

    override fun onLocationFailed(
        errorCode: Int,
        errorMsg: String?
    ) {
        val cityName = ResourceUtils.getString(R.string.app_70001_home_search_default)
        val homeFragment = fragment
        homeFragment.locationCity = cityName
        GlobalHomeFragment.updateSearchHints(
            homeFragment,
            kotlin.collections.r_2.S(arrayOf(ResourceUtils.getString(R.string.app_70001_home_search_default)))
        )
    }
}
