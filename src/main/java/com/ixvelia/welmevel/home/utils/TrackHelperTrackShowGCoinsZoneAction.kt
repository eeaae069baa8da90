/*
 * When invoked, sends the captured JSON string as an "APP-homepage" G-CoinsZone show event with ID
 * 13217.
 */
package com.ixvelia.welmevel.home.utils

import com.ixvelia.datareporter.DataReporter
import org.json.JSONObject

internal class TrackHelperTrackShowGCoinsZoneAction (private val jsonObject: JSONObject) : () -> Unit {

    override fun invoke() {
        DataReporter.nativeSend(13217, "APP-homepage", "show", "G-CoinsZone", jsonObject.toString())
    }
}
