/*
 * Serializable response envelope pairing status and message with a Coin body; missing status
 * decodes as -1.
 */
package com.ixvelia.welmevel.mine.entity

import kotlinx.serialization.Serializable

@Serializable
class CoinResponse(
        var status: Int = -1,
        var message: String? = null,
        var body: Coin? = null
) {

    @Serializable
    data class Coin(
            var displayEntrance:Boolean ?=null,
            var coins:String ?=null
    )


}
