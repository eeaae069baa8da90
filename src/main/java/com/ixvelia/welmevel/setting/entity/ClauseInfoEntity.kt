/*
 * Deserializable response holding a status code, optional message and a list of clause entries
 * with ids, types, names and sort order.
 */
package com.ixvelia.welmevel.setting.entity

import kotlinx.serialization.Serializable

@Serializable
class ClauseInfoEntity {
    var status: Int = 0
    var message: String? = null
    /**
     * Defaults to empty when the field is absent from the input.
     */
    val body: List<ItemInfo> = emptyList()

    @Serializable
    data class ItemInfo(
        var id: Int? = null,
        var agreementType: Int? = null,
        var agreementName: String? = null,
        // 展示文字
        var showName: String? = null,
        // 排序
        var sort: Int? = null,
    )
}
