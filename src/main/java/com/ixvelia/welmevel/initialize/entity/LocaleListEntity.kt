/*
 * A serializable locale-list response: a status code, an optional message and locale entries, with
 * a default for every field so that absent keys keep it.
 */
package com.ixvelia.welmevel.initialize.entity

import kotlinx.serialization.Serializable

@Serializable
class LocaleListEntity {
    var status: Int = 0
    var message: String? = null
    /**
     * Stays empty when the input has no body.
     */
    val body: List<ItemInfo> = emptyList()

    /**
     * Each field defaults to null when its key is missing.
     */
    @Serializable
    data class ItemInfo(
        var id: Int? = null,
        var twoCode: String? = null,
        var threeCode: String? = null,
        var zhName: String? = null,
        var language: String? = null,
        var languageName: String? = null,
        var locale: String? = null,
        var flagUrl: String? = null,
        var showName: String? = null,
    )
}
