package com.ixvelia.welmevel.pay.fragment

import com.ixvelia.welmevel.pay.R
import com.ixvelia.welmevel.pay.utils.CardNumberListener
import com.ixvelia.imageloader.load

class CardIconListener(val fragment: AddBankCardFragment) : CardNumberListener {
    /**
     * Under nine digits the gray icon is shown. At nine or more this listener leaves the icon
     * unchanged.
     */
    override fun onLengthChanged(length: Int) {
        if (length < 9) {
            load(fragment.binding!!.bankCardIcon, R.drawable.pay_icon_bank_card_gray)
        }
    }
}
