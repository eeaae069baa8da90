/*
 * Fills the dialog's card icon row with as many bank logos as its measured width can hold, and
 * adds a "+N" view for the logos that do not fit. It reads cardIconLayout's width, so it needs to
 * run after that layout has been measured. It also reads the dialog's layoutInflater and the first
 * curCount entries of bankLogos.
 */
package com.ixvelia.welmevel.pay.dialog

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.ixvelia.welmevel.pay.R
import app.billing.ImageLoader

class BankCardIconRefresher(val dialog: ChangeBankCardDialog, val count: Int) : Runnable {

    override fun run() {
        val binding = dialog.binding
        val bankCardWidth = 22
        val parentWidth = binding.cardIconLayout.width
        val context = dialog.requireContext()
        // Number of 22dp slots that fit in the row. At density 3 a slot is (66 + 0.5).toInt() = 66
        // px, so a 700 px row gives 10.
        val maxWidth =
            parentWidth / (bankCardWidth * context.resources.displayMetrics.density + 0.5f).toInt()
        // If every logo fits, all of them are shown. Otherwise one slot is kept for the "+N" view:
        // count 12 with maxWidth 10 gives 9 icons and "+3".
        val curCount = when {
            count == maxWidth -> {
                count
            }
            count < maxWidth -> {
                count
            }
            else -> {
                (maxWidth - 1).coerceAtLeast(0)
            }
        }
        //滤掉异常情况
        if (curCount >= 0) {
            // Clearing the row first means running this again rebuilds the row instead of adding
            // to it.
            binding.cardIconLayout.removeAllViews()
            for (i in 0 until curCount) {
                val view = dialog.layoutInflater.inflate(
                    R.layout.bank_card_icon_layout,
                    binding.cardIconLayout, false
                )
                val ivBankCardIcon = view.findViewById<AppCompatImageView>(R.id.bank_card_icon)
                ImageLoader.load(
                    ivBankCardIcon,
                    dialog.bankLogos[i].cardImg
                ) { this }
                binding.cardIconLayout.addView(view)
            }
        }

        //自定义显示布局
        if (count > curCount) {
            // This view is added only when some logos were cut, and it shows how many are hidden.
            val view = dialog.layoutInflater.inflate(
                R.layout.bank_card_icon_number,
                binding.cardIconLayout, false
            )
            val tvBankCardNumber = view.findViewById<AppCompatTextView>(R.id.tv_icon_number)
            tvBankCardNumber.text = "+${count - curCount}"
            binding.cardIconLayout.addView(view)
        }
    }
}
