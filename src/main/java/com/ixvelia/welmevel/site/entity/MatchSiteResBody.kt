/*
 * Serializable response body of four nullable strings, so any field missing from the input stays
 * null.
 */
package com.ixvelia.welmevel.site.entity

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(InternalSerializationApi::class)
@Serializable
class MatchSiteResBody {
    var site: String? = null
    var currency: String? = null
    var ipSite: String? = null
    var locationSite: String? = null
}
