/*
 * Acts as a request-body builder: when invoked with a BodyRequest, it writes the stored location's
 * coordinates into the body as JSON.
 */
package com.ixvelia.location

import android.location.Location
import com.ixvelia.network.request.BodyRequest

class GeoLocationJsonString(private val location: Location) : (BodyRequest) -> Unit {
    override fun invoke(body: BodyRequest) {
        // The coordinates are sent as strings, so 31.2 becomes "31.2", while locationType stays
        // the number 0.
        val json = mapOf(
            "longitude" to "${location.longitude}",
            "latitude" to "${location.latitude}",
            "locationType" to 0
        )
        body.json(json)
    }
}
