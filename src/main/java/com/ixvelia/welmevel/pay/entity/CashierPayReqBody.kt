/*
 * Holds the fields of a cashier payment request; every field is nullable and defaults to null, and
 * each payWayList entry can nest foreign-card details or a Google Pay token.
 */
package com.ixvelia.welmevel.pay.entity

import kotlinx.serialization.Serializable

class CashierPayReqBody {

    var projectCode: String? = null
    var returnUrl: String? = null
    var sign: String? = null
    var signKey: String? = null
    var payWayList: List<PayWayInfo>? = null
    var key: String? = null
    var device: String? = null

    /**
     * One payment method within the request; foreignCardDto and googlePayDto are both optional and
     * may be left null.
     */
    @Serializable
    data class PayWayInfo(
        var payWayCode: String? = null,
        var payWaySign: String? = null,
        var tradeNo: String? = null,
        var payCurrency: String? = null,
        var cardOrganization: String? = null,
        var osType: String? = null,
        var foreignCardDto: ForeignCardDto? = null,
        var googlePayDto: GooglePayDto? = null,
    )

    @Serializable
    data class ForeignCardDto (
        var smsCode: String? = null,
        var mobileAreaCode: String? = null,
        var mobile: String? = null,
        var certificateNo: String? = null,
        var certificateType: String? = null,
        var bindCardId: String? = null,
    )

    /**
     * Carries only the Google Pay payment token.
     */
    @Serializable
    data class GooglePayDto (
        var paymentToken: String? = null,
    )
}
