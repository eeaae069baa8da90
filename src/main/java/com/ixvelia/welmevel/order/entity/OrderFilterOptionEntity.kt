/*
 * Serializable holder for order filter choices: project code-name pairs plus filter groups, each
 * tying a display name and query parameter to its code-name options.
 */
package com.ixvelia.welmevel.order.entity

import kotlinx.serialization.Serializable

@Serializable
class OrderFilterOptionEntity {
    var orderProjects: List<OrderProjectInfo> = emptyList()
    /**
     * Defaults to empty, so decoding succeeds when the key is absent.
     */
    var filterOptions: List<FilterOptionInfo> = emptyList()

    @Serializable
    data class OrderProjectInfo(
        var code: Int,
        var name: String,
    )

    @Serializable
    data class FilterOptionInfo(
        var optionName: String,
        var queryParam: String,
        var options: List<OptionInfo> = emptyList(),
    )

    @Serializable
    data class OptionInfo(
        var code: Int,
        var name: String,
    )

}
