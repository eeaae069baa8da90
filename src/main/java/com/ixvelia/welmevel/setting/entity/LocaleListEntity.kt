/*
 * Holds a serializable response with a status, an optional message and a list of locale entries;
 * every property has a default, so keys missing from the input keep those defaults when decoded.
 */
package com.ixvelia.welmevel.setting.entity

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

@Serializable
@SuppressLint("UnsafeOptInUsageError")
class LocaleListEntity {
    var status = 0
    var message: String? = null
    /**
     * Stays an empty list when the input has no body.
     */
    val body: List<ItemInfo> = emptyList()

    /**
     * Each field defaults to null, so an entry decodes with any subset of its keys.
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
        var showName: String? = null
    )
}
