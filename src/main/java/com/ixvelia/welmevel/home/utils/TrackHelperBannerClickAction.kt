/*
 * When invoked as a callback, serializes the captured JSON and sends it as an "APP-homepage"
 * banner click event with ID 12241.
 */
package com.ixvelia.welmevel.home.utils

import com.ixvelia.datareporter.DataReporter
import org.json.JSONObject

internal class TrackHelperBannerClickAction (private val jsonObject: JSONObject) : () -> Unit {

    override fun invoke() {
        jsonObject.toString().let{
            DataReporter.nativeSend(12241, "APP-homepage", "click", "banner", it)
        }
    }
}
