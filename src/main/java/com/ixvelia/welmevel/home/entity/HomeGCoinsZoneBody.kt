/*
 * Serializable wrapper of a status, message and nested body; when a key is absent, status decodes
 * as -1 and the others as null.
 */
package com.ixvelia.welmevel.home.entity

import kotlinx.serialization.Serializable

@Serializable
class HomeGCoinsZoneBody(
    val status: Int = -1,
    val message: String? = null,
    val body: HomeGCoinsZoneBodyEntity? = null,
)
