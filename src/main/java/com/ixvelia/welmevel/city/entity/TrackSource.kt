/*
 * Compile-time string tags for four sources: current location, search, recent and popular.
 */
package com.ixvelia.welmevel.city.entity

object TrackSource {
    const val LOCATION: String = "CurrentLocation"
    const val SEARCH: String = "Search"
    const val RECENT: String = "Recent"
    const val POPULAR: String = "Popular"
}
