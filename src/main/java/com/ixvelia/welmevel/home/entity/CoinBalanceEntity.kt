/*
 * Models a serializable response with a status, an optional message and an optional nested balance
 * body.
 */
package com.ixvelia.welmevel.home.entity

import kotlinx.serialization.Serializable

@Serializable
class CoinBalanceEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: BodyEntity? = null,
) {
    /**
     * Every field has a default, so decoding still succeeds when any key is missing.
     */
    @Serializable
    data class BodyEntity(
        var balance: String? = null,
        var amount: Int = 0,
        var monthExpire: Int = 0,
        var balance2Index: String? = null,
    )
}
