package com.ixvelia.location

import android.location.Location
import com.ixvelia.network.request.BodyRequest
import kotlin.collections.D_2

// Request body with the coordinates of the location and location type 0
@Suppress("FunctionName")
internal fun SystemEngineJsonBody(location: Location): BodyRequest.() -> Unit {
  // Coordinates are sent as strings while locationType stays numeric.
  return {
    json(
      D_2.x(
        *arrayOf(
          "longitude" to "${location.longitude}",
          "latitude" to "${location.latitude}",
          "locationType" to 0
        )
      )
    )
  }
}
