/*
 * When invoked, sends the captured JSON string as an "APP-homepage" G-CoinsZone click event with
 * ID 13218.
 */
package com.ixvelia.welmevel.home.utils

import com.ixvelia.datareporter.DataReporter
import org.json.JSONObject

internal class TrackHelperTrackClickGCoinsZoneAction (private val jsonObject: JSONObject) : () -> Unit {

    override fun invoke() {
        DataReporter.nativeSend(13218, "APP-homepage", "click", "G-CoinsZone", jsonObject.toString())
    }
}
