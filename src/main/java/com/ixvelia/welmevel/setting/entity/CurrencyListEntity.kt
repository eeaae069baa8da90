/*
 * Holds a kotlinx-serializable currency list response: a status code, an optional message and a
 * list of currency entries.
 */
package com.ixvelia.welmevel.setting.entity

import kotlinx.serialization.Serializable

@Serializable
class CurrencyListEntity {
    var status: Int = 0
    var message: String? = null
    /**
     * Stays an empty list when the input omits it.
     */
    val body: List<ItemInfo> = emptyList()

    @Serializable
    data class ItemInfo(
        var currency: String? = null,
        var currencyCode: String? = null,
        var symbol: String? = null,
        var isSupport: Int? = null,
    )
}
