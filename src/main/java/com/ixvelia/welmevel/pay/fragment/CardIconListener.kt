/*
 * Resets the card-number field's bank icon to the gray default whenever the entered length drops
 * below 9. Lengths of 9 or more leave the icon unchanged here.
 */
package com.ixvelia.welmevel.pay.fragment

import com.ixvelia.welmevel.pay.R
import com.ixvelia.welmevel.pay.utils.LengthListener as CardNumberListener
import com.ixvelia.imageloader.core.ImageLoader.load

class CardIconListener(val fragment: AddBankCardFragment) : CardNumberListener {
    override fun onLengthChanged(length: Int) {
        if (length < 9) {
            load(fragment.binding!!.bankInputIcon, R.drawable.pay_icon_bank_card_gray)
        }
    }
}
