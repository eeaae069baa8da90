package com.ixvelia.location

/** The name some callers give the location listener (LocationListener2). */
typealias OnLocationListener = LocationListener2
