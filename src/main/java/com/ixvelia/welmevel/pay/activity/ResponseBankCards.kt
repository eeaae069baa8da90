/*
 * Replaces the activity's bound-card list with the response list and then refreshes the card pay
 * view; an empty response clears all cards.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.entity.CardBindEntity

internal class ResponseBankCards(private val paymentActivity: PaymentActivity) : Function1<List<CardBindEntity.CardInfo>, Unit> {

    override fun invoke(list: List<CardBindEntity.CardInfo>) {
        paymentActivity.bindCardList.clear()
        paymentActivity.bindCardList.addAll(list)
        paymentActivity.setBankCardPayInfo()
    }
}
