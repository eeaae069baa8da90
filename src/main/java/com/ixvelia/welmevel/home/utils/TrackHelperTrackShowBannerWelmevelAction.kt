/*
 * When invoked, sends the captured JSON string as an "APP-homepage" promotionBanner show event
 * with ID 13215.
 */
package com.ixvelia.welmevel.home.utils

import com.ixvelia.datareporter.DataReporter
import org.json.JSONObject

internal class TrackHelperTrackShowBannerWelmevelAction (private val jsonObject: JSONObject) : () -> Unit {

    override fun invoke() {
        DataReporter.nativeSend(13215, "APP-homepage", "show", "promotionBanner", jsonObject.toString())
    }
}
