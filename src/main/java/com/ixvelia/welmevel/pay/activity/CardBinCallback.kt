/*
 * Handles a card BIN lookup: when payAfterCardBin is set, it builds a fresh card record from the
 * add-card form and starts risk control, which leads to AuthPayCallback; otherwise it only updates
 * the card organization.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.entity.CardBinEntity
import com.ixvelia.welmevel.pay.entity.CardBindEntity
import com.ixvelia.welmevel.pay.utils.RiskControlHelper

internal class CardBinCallback(
    private val activity: PaymentActivity,
) : (CardBinEntity) -> Unit {
    override fun invoke(result: CardBinEntity) {
        if (activity.payAfterCardBin) {
            // A new CardInfo replaces the previous one, so no field from an earlier attempt
            // carries over.
            activity.currentCardInfo = CardBindEntity.CardInfo()
            // Slashes are stripped, so an entry of "12/27" is stored as "1227".
            activity.currentCardInfo.expiredDate =
                activity.binding.addBankCardInfo.etValidityPeriod.text.toString().replace("/", "")
            activity.currentCardInfo.holderName = activity.binding.addBankCardInfo.etName.text.toString()
            // body!! throws if the lookup returned no body, while the setCardOrg call below uses a
            // safe call and would receive null instead.
            activity.currentCardInfo.cardOrganization = result.body!!.cardOrganization
            // Spaces are removed, so a grouped entry like "4111 1111" becomes "41111111".
            activity.currentCardInfo.shortCardNo =
                activity.binding.addBankCardInfo.etCardNumber.text.toString().replace(" ", "")
            activity.securityCode = activity.binding.addBankCardInfo.etSecurityCode.text.toString()
            activity.setCardOrg(result.body?.cardOrganization)

            RiskControlHelper.initRiskControl(
                activity,
                AuthPayCallback(activity, activity.currentCardInfo),
            )
        } else {
            activity.setCardOrg(result.body?.cardOrganization)
        }
    }
}
