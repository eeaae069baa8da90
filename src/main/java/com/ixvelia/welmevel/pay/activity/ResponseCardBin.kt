package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.entity.CardBinEntity
import com.ixvelia.welmevel.pay.entity.CardBindEntity
import com.ixvelia.welmevel.pay.utils.RiskControlHelper

/**
 * Card BIN result: when requested for payment, builds the card from the input and starts the auth pay,
 * otherwise only updates the shown card organization.
 */
internal class ResponseCardBin(private val paymentActivity: PaymentActivity) : Function1<CardBinEntity, Unit> {

    override fun invoke(cardBinEntity: CardBinEntity) {
        // Only a lookup started by the pay flow builds a card and pays; other lookups just refresh
        // the shown organization.
        if (paymentActivity.payAfterCardBin) {
            paymentActivity.currentCardInfo = CardBindEntity.CardInfo()
            // MM/YY input is stored as MMYY.
            paymentActivity.currentCardInfo.expiredDate = paymentActivity.binding.addBankCardInfo.etValidityPeriod.text.toString().replace("/", "")
            paymentActivity.currentCardInfo.holderName = paymentActivity.binding.addBankCardInfo.etName.text.toString()
            // A body is required in this branch, and !! throws on null. The else branch accepts a
            // null body.
            paymentActivity.currentCardInfo.cardOrganization = cardBinEntity.body!!.cardOrganization
            // Spaces from the grouped display are removed, for example "1234 5678" becomes
            // "12345678".
            paymentActivity.currentCardInfo.shortCardNo = paymentActivity.binding.addBankCardInfo.etCardNumber.text.toString().replace(" ", "")
            paymentActivity.securityCode = paymentActivity.binding.addBankCardInfo.etSecurityCode.text.toString()
            paymentActivity.setCardOrg(cardBinEntity.body?.cardOrganization)
            // currentCardInfo and securityCode must be filled before this. AuthPayRequest takes
            // the device string as its argument.
            RiskControlHelper.initRiskControl(paymentActivity, AuthPayRequest(paymentActivity, paymentActivity.currentCardInfo))
        } else {
            paymentActivity.setCardOrg(cardBinEntity.body?.cardOrganization)
        }
    }
}
