/*
 * Serializable body with optional balance and sign-in items plus an entry list.
 */
package com.ixvelia.welmevel.home.entity

import kotlinx.serialization.Serializable

/**
 * Null defaults let kotlinx.serialization decode input missing any field.
 */
@Serializable
data class HomeGCoinsZoneBodyEntity(
    val gcoinsZoneBalanceDto: GCoinsZoneCategoryItem? = null,
    val gcoinsZoneSignInDto: GCoinsZoneCategoryItem? = null,
    val entryList: List<GCoinsZoneCategoryItem>? = null
)
