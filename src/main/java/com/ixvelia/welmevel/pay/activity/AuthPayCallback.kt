/*
 * Receives a device string and sends an auth-pay request whose body combines the chosen card, the
 * activity's cashier data and its foreign-card pay way.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.entity.AuthPayReqBody
import com.ixvelia.welmevel.pay.entity.CardBindEntity

internal class AuthPayCallback(
    private val activity: PaymentActivity,
    private val cardBindInfo: CardBindEntity.CardInfo,
) : (String) -> Unit {
    /**
     * In CardBinCallback this runs as the RiskControlHelper callback, and the device value it
     * receives goes into the request body unchanged.
     */
    override fun invoke(device: String) {
        activity.paymentViewModel.authPay(
            AuthPayReqBody().apply {
                // createCashierEntity may be null; these fields then go out as null instead of
                // failing.
                projectCode = activity.createCashierEntity?.projectCode
                signKey = activity.createCashierEntity?.signKey
                key = activity.createCashierEntity?.key
                sign = activity.createCashierEntity?.sign
                // foreignCardPayWay is read without a safe call, unlike createCashierEntity, so it
                // has to be set before this callback runs.
                payWayCode = activity.foreignCardPayWay.payWayCode
                payWaySign = activity.foreignCardPayWay.payWaySign
                bindCardId = cardBindInfo.bindCardId
                // silenceFlag carries selectedPosition, which GooglePayCallback sets to 1.
                silenceFlag = activity.selectedPosition
                cardNo = cardBindInfo.shortCardNo
                cardHolder = cardBindInfo.holderName
                cardType = cardBindInfo.cardType
                // The CVV comes from the activity rather than from cardBindInfo; CardBinCallback
                // fills securityCode before starting this flow.
                cvv = activity.securityCode
                expireTime = cardBindInfo.expiredDate
                cardOrganization = cardBindInfo.cardOrganization
                // The this qualifier is needed because the parameter named device shadows the
                // body's own property.
                this.device = device
                payCurrency = activity.createCashierEntity?.payCurrency
            },
        )
    }
}
