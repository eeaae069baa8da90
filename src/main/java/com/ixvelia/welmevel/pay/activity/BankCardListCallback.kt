/*
 * Replaces the activity's bound-card list with the fetched cards, clearing first so that repeated
 * loads don't pile up duplicates, then refreshes the bank-card pay section.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.entity.CardBindEntity

internal class BankCardListCallback(
    private val activity: PaymentActivity,
) : (List<CardBindEntity.CardInfo>) -> Unit {
    override fun invoke(result: List<CardBindEntity.CardInfo>) {
        activity.bindCardList.clear()
        activity.bindCardList.addAll(result)
        activity.setBankCardPayInfo()
    }
}
