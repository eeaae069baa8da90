/*
 * When invoked as a callback, serializes the captured JSON and sends it as an "APP-homepage"
 * banner show event with ID 12240.
 */
package com.ixvelia.welmevel.home.utils

import com.ixvelia.datareporter.DataReporter
import org.json.JSONObject

internal class TrackHelperBannerShowAction (private val jsonObject: JSONObject) : () -> Unit {

    override fun invoke() {
        jsonObject.toString().let{
            DataReporter.nativeSend(12240, "APP-homepage", "show", "banner", it)
        }
    }
}
