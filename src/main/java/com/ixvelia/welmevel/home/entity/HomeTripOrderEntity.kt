/*
 * Serializable model of a trip module with a show flag, title, all-trips button and card list.
 */
package com.ixvelia.welmevel.home.entity

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so kotlinx.serialization accepts input missing any key.
 */
@Serializable
data class HomeTripOrderEntity(
    val showModule: Boolean? = null,
    val moduleTitle: String? = null,
    val allTripButtonText: String? = null,
    val allTripButtonUrl: String? = null,
    val tripCardList: List<TripCardListItem>? = null
)
