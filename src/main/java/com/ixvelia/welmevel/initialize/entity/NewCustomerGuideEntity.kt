/*
 * Serializable response model with an integer status, an optional message and an optional nested
 * body holding two optional strings.
 */
package com.ixvelia.welmevel.initialize.entity

import kotlinx.serialization.Serializable

@Serializable
class NewCustomerGuideEntity {
    var status: Int = 0
    var message: String? = null
    /**
     * Read-only in code, so only deserialization can set it; otherwise it stays null.
     */
    val body: AbResult? = null

    @Serializable
    data class AbResult(
        var abResult: String? = null,
        var linkUrl: String? = null
    )
}
