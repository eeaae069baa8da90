/*
 * Serializable reply holding a status, optional message and nested balance data.
 */
package com.ixvelia.welmevel.mine.entity

import kotlinx.serialization.Serializable

@Serializable
class BalanceEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: BalanceInfo? = null
) {

    @Serializable
    data class BalanceInfo(
        var balance: String? = null,
        var amount: Int? = null
    )
}
