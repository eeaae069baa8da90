/*
 * Clears the red background and visible hint that FragmentClickListener puts on an empty
 * AddBankCardFragment field once that field gains focus. The type code picks the field: 1 is the
 * name, 2 the validity period, 0 the card number, and anything else the security code. The card
 * number also records its focus in cardNoFocused and calls queryCardBin(false) when it loses
 * focus.
 */
package com.ixvelia.welmevel.pay.fragment

import android.view.View
import com.ixvelia.welmevel.pay.R

class InputFocusListener(private val fragment: AddBankCardFragment, private val type: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Apart from the card number, losing focus does nothing; this listener only removes error
        // marks and never adds them.
        when (type) {
            // 持卡人姓名
            1 -> {
                if (hasFocus) {
                    fragment.binding!!.nameInput.setBackgroundResource(R.drawable.pay_input_box_bg)
                    fragment.binding!!.nameHint.visibility = View.GONE
                }
            }
            //卡有效期
            2 -> {
                if (hasFocus) {
                    fragment.binding!!.validityPeriodInput.setBackgroundResource(R.drawable.pay_input_box_bg)
                    fragment.binding!!.validityHint.visibility = View.GONE
                }
            }
            // 卡号
            0 -> {
                // Updated before queryCardBin runs, so during that call the flag already reads
                // false.
                fragment.cardNoFocused = hasFocus
                if (!hasFocus) {
                    // 失去焦点
                    fragment.queryCardBin(false)
                } else {
                    // 获取焦点
                    fragment.binding!!.cardNumberInput.setBackgroundResource(R.drawable.pay_input_box_bg)
                    fragment.binding!!.numberHint.visibility = View.GONE
                }
            }
            // 卡背后三位数
            else -> {
                if (hasFocus) {
                    fragment.binding!!.securityCodeInput.setBackgroundResource(R.drawable.pay_input_box_bg)
                    fragment.binding!!.securityHint.visibility = View.GONE
                }
            }
        }
    }
}
