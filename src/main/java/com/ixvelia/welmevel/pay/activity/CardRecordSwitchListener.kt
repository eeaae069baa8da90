/*
 * Reacts to each toggle of the card record switch: it stores the new state on the activity and
 * reports a click event with order and cashier details.
 */
package com.ixvelia.welmevel.pay.activity

import android.widget.CompoundButton
import com.ixvelia.welmevel.pay.utils.CashierReporter
import org.json.JSONObject

class CardRecordSwitchListener constructor(val activity: PaymentActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // The switch state is copied into two fields: the prompt flag and selectedPosition, where 1
        // means on and 0 means off.
        activity.hasShownSaveCardPrompt = isChecked
        activity.selectedPosition = if (isChecked) 1 else 0
        val params = JSONObject()
        params.put("orderId", activity.cashierInfo.orderId)
        params.put("paymentAmount", activity.cashierInfo.totalAmt)
        params.put("paymentCurrency", activity.cashierInfo.showCurrency)
        params.put("cashierCode", activity.createCashierEntity?.projectCode)
        params.put("cashierVersion", activity.createCashierEntity?.version)
        // The payment method is always reported as "ForeignCard", whatever the switch state.
        params.put("paymentMethod", "ForeignCard")
        params.put("cardRecord", if (isChecked) "On" else "Off")
        // Reported as event 11811 on every checked change, including changes made by setChecked in
        // code.
        CashierReporter.reportEvent(11811, "click", "cardrecord", params)
    }
}
