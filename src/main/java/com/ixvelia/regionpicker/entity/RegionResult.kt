/*
 * Serializable holder for a status code, an optional message and a RegionInfo body; status starts
 * at -1.
 */
package com.ixvelia.regionpicker.entity

import kotlinx.serialization.Serializable

@Serializable
class RegionResult(
    var status: Int = -1,
    var message: String? = null,
    var body: RegionInfo? = null,
)
