/*
 * This runnable fills the change-bank-card dialog's icon row with bank logos, based on the row's
 * current width. It then adds a "+N" counter for the logos that did not fit. It works out how many
 * 22dp slots fit the width and reduces the icon count when the logos exceed that capacity.
 */
package com.ixvelia.welmevel.pay.dialog

import android.annotation.SuppressLint
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.ixvelia.welmevel.pay.R
import imageloader.load

class BankCardIconsUpdater(
    val dialog: ChangeBankCardDialog,
    val iconCount: Int
) : Runnable {

    @SuppressLint("SetTextI18n")
    override fun run() {
        val binding = dialog.binding
        val width = binding.cardIconLayout.width
        // Number of 22dp icons that fit into the container
        val maxCount = width / (22 * dialog.requireContext().resources.displayMetrics.density + 0.5f).toInt()
        // Only a count strictly above capacity is reduced, to one less than capacity, so one slot
        // is left for the counter. For example, a width of 200px at density 2 gives 44px slots and
        // a maxCount of 4, so 6 logos become 3 icons plus "+3".
        val iconCount = if (iconCount != maxCount && iconCount >= maxCount) maxCount - 1 else iconCount
        // With one icon or fewer, nothing is inflated and the row's existing views are kept.
        // Otherwise the row is cleared and the first iconCount logos are loaded, so bankLogos must
        // hold at least that many.
        if (iconCount > 1) {
            dialog.binding.cardIconLayout.removeAllViews()
            for (i in 0 until iconCount) {
                val view = dialog.layoutInflater.inflate(
                    R.layout.bank_card_icon_layout, dialog.binding.cardIconLayout, false
                )
                val icon = view.findViewById<AppCompatImageView>(R.id.bank_card_icon)
                icon.load(dialog.bankLogos[i].cardImg) { this }
                dialog.binding.cardIconLayout.addView(view)
            }
        }
        // this.iconCount is the requested count; the local of the same name is the trimmed one.
        if (this.iconCount > iconCount) {
            val view = dialog.layoutInflater.inflate(
                R.layout.bank_card_icon_number, dialog.binding.cardIconLayout, false
            )
            val number = view.findViewById<AppCompatTextView>(R.id.tv_icon_number)
            number.text = "+" + (this.iconCount - iconCount)
            dialog.binding.cardIconLayout.addView(view)
        }
    }

}
