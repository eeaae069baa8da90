/*
 * Builds the auth-pay body from the activity's cashier order, its foreign-card pay way, the chosen
 * card and the entered security code, then hands it to the view model. It is a one-argument
 * callback: ResponseCardBin passes it to RiskControlHelper.initRiskControl, which supplies the
 * device string. The activity's securityCode and the card info must be set before it runs.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.entity.AuthPayReqBody
import com.ixvelia.welmevel.pay.entity.CardBindEntity

internal class AuthPayRequest(private val paymentActivity: PaymentActivity, private val cardBindInfo: CardBindEntity.CardInfo) : Function1<String, Unit> {

    /**
     * Receives the device string and sends the auth pay for the given card. Fields read from
     * createCashierEntity stay null when it is null.
     */
    override fun invoke(it: String) {
        val authPayRequest = AuthPayReqBody()
        authPayRequest.projectCode = paymentActivity.createCashierEntity?.projectCode
        authPayRequest.signKey = paymentActivity.createCashierEntity?.signKey
        authPayRequest.key = paymentActivity.createCashierEntity?.key
        authPayRequest.sign = paymentActivity.createCashierEntity?.sign
        authPayRequest.payWayCode = paymentActivity.foreignCardPayWay.payWayCode
        authPayRequest.payWaySign = paymentActivity.foreignCardPayWay.payWaySign
        authPayRequest.bindCardId = cardBindInfo.bindCardId
        // silenceFlag takes selectedPosition, which OnClickSelectGooglePay sets to 1.
        authPayRequest.silenceFlag = paymentActivity.selectedPosition
        // For a newly entered card, ResponseCardBin fills shortCardNo from the card number input
        // with its spaces removed.
        authPayRequest.cardNo = cardBindInfo.shortCardNo
        authPayRequest.cardHolder = cardBindInfo.holderName
        authPayRequest.cardType = cardBindInfo.cardType
        authPayRequest.cvv = paymentActivity.securityCode
        authPayRequest.expireTime = cardBindInfo.expiredDate
        authPayRequest.cardOrganization = cardBindInfo.cardOrganization
        authPayRequest.device = it
        authPayRequest.payCurrency = paymentActivity.createCashierEntity?.payCurrency
        paymentActivity.paymentViewModel.authPay(authPayRequest)
    }
}
