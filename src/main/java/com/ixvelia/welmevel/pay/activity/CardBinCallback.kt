package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.entity.CardBinEntity
import com.ixvelia.welmevel.pay.entity.CardBindEntity
import com.ixvelia.welmevel.pay.utils.PaymentAuthenticator

internal class CardBinCallback(
    private val activity: PaymentActivity,
) : (CardBinEntity) -> Unit {
    override fun invoke(result: CardBinEntity) {
        // Only a lookup from typed input builds a new card and starts payment; otherwise only the
        // brand updates.
        if (activity.isCardBinFromInput) {
            activity.selectedCard = CardBindEntity.CardInfo()
            activity.selectedCard.expiredDate =
                activity.getBinding().layoutCardInput.etExpiryDate.text.toString().replace("/", "")
            activity.selectedCard.holderName = activity.getBinding().layoutCardInput.etHolderName.text.toString()
            // body must be non-null here; a null body throws before authentication starts.
            activity.selectedCard.cardOrganization = result.body!!.cardOrganization
            activity.selectedCard.shortCardNo =
                activity.getBinding().layoutCardInput.etCardNumber.text.toString().replace(" ", "")
            activity.securityCodeInput = activity.getBinding().layoutCardInput.etCvv.text.toString()
            activity.setCardOrg(result.body?.cardOrganization)

            PaymentAuthenticator.authenticate(
                activity,
                AuthPayCallback(activity, activity.selectedCard),
            )
        } else {
            activity.setCardOrg(result.body?.cardOrganization)
        }
    }
}
