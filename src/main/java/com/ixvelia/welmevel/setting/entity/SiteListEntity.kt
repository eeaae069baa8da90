package com.ixvelia.welmevel.setting.entity

import kotlinx.serialization.Serializable

@Serializable
class SiteListEntity {
    var status: Int = 0
    var message: String? = null
    /**
     * A missing body decodes as an empty list, never null.
     */
    val body: List<SiteInfo> = listOf()

    @Serializable
    data class SiteInfo(var code: String? = null, var name: String? = null) {
        /** The site's code, "" when the list gave none. */
        val siteID: String get() = code ?: ""
    }
}
