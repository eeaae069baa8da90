/*
 * Serializable response model holding a status (default -1), an optional message and a list of
 * version/expNo entries.
 */
package com.ixvelia.welmevel.abtesting.entity

import kotlinx.serialization.Serializable

@Serializable
class AllABEntity(
    var status: Int? = -1,
    var message: String? = null,
    var body: List<ABEntity>? = null
) {

    /**
     * One element of body; both fields are nullable and default to null when missing.
     */
    @Serializable
    data class ABEntity(
        var version: String? = null,
        var expNo: String? = null
    )
}
