/*
 * Serializable response shape with a status (-1 unless set), an optional message and an optional
 * key/value body.
 */
package com.ixvelia.welmevel.remoteconfig

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class ConfigEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: Map<String, @Contextual Any>? = null
)
