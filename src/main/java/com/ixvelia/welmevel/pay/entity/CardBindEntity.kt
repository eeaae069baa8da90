/*
 * Holds a serializable response with a numeric status, an optional message and an optional list of
 * bound-card records.
 */
package com.ixvelia.welmevel.pay.entity

import kotlinx.serialization.Serializable

/**
 * When the payload omits them, status stays at -1 and message and body stay null.
 */
@Serializable
class CardBindEntity (
    var status: Int = -1,
    var message: String? = null,
    var body: List<CardInfo>? = null
) {

    /**
     * Every field has a default, so kotlinx.serialization can decode a card object that lacks any
     * of them; isSelect then stays false.
     */
    @Serializable
    data class CardInfo (
        var bindCardId: String? = null,
        var cardImg: String? = null,
        var shortCardNo: String? = null,
        var maskCardNo: String? = null,
        var cardType: String? = null,
        var holderName: String? = null,
        var expiredDate: String? = null,
        var cardOrganization: String? = null,
        var cardBin: String? = null,
        var status: Int? = null,
        var bindTime: String? = null,
        var unBindTime: String? = null,
        var isSelect: Boolean = false
    )
}
