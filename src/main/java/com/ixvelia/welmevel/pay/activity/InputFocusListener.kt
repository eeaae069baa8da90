/*
 * One focus listener serves several card input fields, and mode picks the field: 0 card number, 1
 * name, 2 validity, 3 security code, and any other value the saved card's code input. When a field
 * gains focus, it restores that field's normal background, hides its hint text and scrolls to the
 * input box.
 */
package com.ixvelia.welmevel.pay.activity

import android.view.View
import com.ixvelia.welmevel.pay.R

class InputFocusListener(val activity: PaymentActivity, val mode: Int) :
    View.OnFocusChangeListener {

    override fun onFocusChange(
        v: View,
        hasFocus: Boolean
    ) {
        when (mode) {
            0 -> {
                // Only mode 0 acts when focus is lost: it calls queryBankOrganize(false). Every
                // other mode ignores focus loss.
                activity.clearCardNumberFocus = hasFocus
                if (!hasFocus) {
                    activity.queryBankOrganize(false)
                } else {
                    activity.binding.addBankCardInfo.etCardNumber.setBackgroundResource(R.drawable.pay_input_box_bg)
                    activity.binding.addBankCardInfo.tvNumberHint.visibility = View.GONE
                    activity.scrollToInputBox()
                }
            }
            1 -> if (hasFocus) {
                activity.binding.addBankCardInfo.etName.setBackgroundResource(R.drawable.pay_input_box_bg)
                activity.binding.addBankCardInfo.tvNameHint.visibility = View.GONE
                activity.scrollToInputBox()
            }
            2 -> if (hasFocus) {
                activity.binding.addBankCardInfo.etValidityPeriod.setBackgroundResource(R.drawable.pay_input_box_bg)
                activity.binding.addBankCardInfo.tvValidityHint.visibility = View.GONE
                activity.scrollToInputBox()
            }
            3 -> if (hasFocus) {
                activity.binding.addBankCardInfo.etSecurityCode.setBackgroundResource(R.drawable.pay_input_box_bg)
                activity.binding.addBankCardInfo.tvSecurityHint.visibility = View.GONE
                activity.scrollToInputBox()
            }
            else -> if (hasFocus && !activity.expiredCard) {
                // This runs only when expiredCard is false. For an expired card, the code input
                // keeps its background and its hint.
                activity.binding.lastBankCardInfo.otherCodeInput.setBackgroundResource(R.drawable.pay_input_box_bg)
                activity.binding.lastBankCardInfo.otherHintText.visibility = View.GONE
                activity.scrollToInputBox()
            }
        }
    }
}
