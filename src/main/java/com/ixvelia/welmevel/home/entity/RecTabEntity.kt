/*
 * Serializable tab entry holding a mutable numeric code and name, both null unless decoded.
 */
package com.ixvelia.welmevel.home.entity

import kotlinx.serialization.Serializable

@Serializable
data class RecTabEntity (
    var code: Int ? = null,
    var name : String ? =null
)
