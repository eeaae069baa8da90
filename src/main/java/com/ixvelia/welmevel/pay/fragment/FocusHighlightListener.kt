/*
 * Clears the red error styling that CardClickListener's submit check sets, as soon as the card
 * field gains focus, with one listener per field chosen by mode. The card-number mode also records
 * focus in cardNoFocused and runs queryCardBin(false) when focus leaves.
 */
package com.ixvelia.welmevel.pay.fragment

import android.view.View
import androidx.core.view.isVisible
import com.ixvelia.welmevel.pay.R

class FocusHighlightListener(
    val fragment: AddBankCardFragment, val mode: Int) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Modes map to fields as follows: 0 is the card number, 1 the validity period, 2 the name,
        // and any other value the security code.
        when (mode) {
            0 -> {
                fragment.cardNoFocused = hasFocus
                // Only mode 0 does any work when focus is lost. The other fields act only when
                // they gain focus.
                if (!hasFocus) {
                    fragment.queryCardBin(false)
                } else {
                    fragment.binding!!.cardNumberInput.setBackgroundResource(R.drawable.pay_input_box_bg)
                    fragment.binding!!.numberHint.isVisible = false
                }
            }

            1 -> {
                if (hasFocus) {
                    fragment.binding!!.validityPeriodInput.setBackgroundResource(R.drawable.pay_input_box_bg)
                    fragment.binding!!.validityHint.isVisible = false
                }
            }

            2 -> {
                if (hasFocus) {
                    fragment.binding!!.nameInput.setBackgroundResource(R.drawable.pay_input_box_bg)
                    fragment.binding!!.nameHint.isVisible = false
                }
            }

            else -> {
                if (hasFocus) {
                    fragment.binding!!.securityCodeInput.setBackgroundResource(R.drawable.pay_input_box_bg)
                    fragment.binding!!.securityHint.isVisible = false
                }
            }
        }
    }
}
