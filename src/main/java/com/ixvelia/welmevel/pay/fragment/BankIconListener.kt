/*
 * Keeps AddBankCardFragment's bank icon on the gray default while fewer than 9 card-number
 * characters are entered; longer input leaves the icon unchanged.
 */
package com.ixvelia.welmevel.pay.fragment

import com.ixvelia.welmevel.pay.R
import com.ixvelia.welmevel.pay.utils.LengthListener
import app.billing.ImageLoader
import app.state.ImageOptions

class BankIconListener(private val fragment: AddBankCardFragment) : LengthListener {

    override fun onLengthChanged(length: Int) {
        // 长度不足 9 时显示默认的灰色银行卡图标
        if (length < 9) {
            // Needs fragment.binding to be non-null here, since the !! throws otherwise.
            ImageLoader.load(fragment.binding!!.bankInputIcon, R.drawable.pay_icon_bank_card_gray, ImageOptions.DEFAULT)
        }
    }
}
