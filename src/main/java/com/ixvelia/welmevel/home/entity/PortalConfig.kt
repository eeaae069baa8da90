/*
 * Holds a decoded portal config response as kotlinx-serializable classes: a status, an optional
 * message and an optional body with deep-trip, gcoins and city sections, all nullable and
 * defaulting to null.
 */
package com.ixvelia.welmevel.home.entity

import kotlinx.serialization.Serializable

@Serializable
class PortalConfig(
    var status: Int,
    var message: String? = null,
    var body: PortalConfigBody? = null
) {
    
    @Serializable
    data class PortalConfigBody(
        val deepTripConfig: DeepTripConfig? = null,
        val gcoinsConfig: GcoinsConfig? = null,
        /** The city the portal is set for; the search box hints with its name. */
        val city: City? = null
    )

    @Serializable
    data class City(
        val cityName: String? = null
    )

    @Serializable
    data class DeepTripConfig(
        val openFlag: Boolean? = null,
        val jumpUrl: String? = null,
        val abResultMap: Map<String, String>? = null
    )

    @Serializable
    data class GcoinsConfig(
        val openFlag: Boolean? = null,
        val jumpUrl: String? = null
    )

}
