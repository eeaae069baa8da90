/*
 * Serializable holder for a status, message and body, with status defaulting to -1.
 */
package com.ixvelia.welmevel.web.entity

import kotlinx.serialization.Serializable

@Serializable
class ImageResponseEntity(
    var status: Int = -1, var message: String? = null, var body: String? = null
)
