/*
 * When invoked, sends the captured JSON as a string in an "APP-homepage" promotionBanner click
 * event with ID 13216.
 */
package com.ixvelia.welmevel.home.utils

import com.ixvelia.datareporter.DataReporter
import org.json.JSONObject

internal class TrackHelperTrackClickBannerWelmevelAction (private val jsonObject: JSONObject) : () -> Unit {

    override fun invoke() {
        DataReporter.nativeSend(13216, "APP-homepage", "click", "promotionBanner", jsonObject.toString())
    }
}
