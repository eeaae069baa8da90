/*
 * Serializable holder for a status code, message text and optional boolean body.
 */
package com.ixvelia.welmevel.setting.entity

import kotlinx.serialization.Serializable

@Serializable
class UpdateSiteEntity {
    var status = 0
    var message: String? = null
    val body: Boolean? = null
}
