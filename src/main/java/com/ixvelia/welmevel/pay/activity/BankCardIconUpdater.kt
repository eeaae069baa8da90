/*
 * Fills the bank card icon row with one icon per saved card, up to as many 22dp slots as fit the
 * row's width, plus a "+n" badge for the cards left over. It reads the row's measured width, so it
 * gives a useful result only after that row has been laid out. The activity's cardBound flag
 * overrides everything else and hides the row.
 */
package com.ixvelia.welmevel.pay.activity

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.ixvelia.welmevel.pay.R
import app.billing.ImageLoader

class BankCardIconUpdater constructor(val activity: PaymentActivity, val count: Int) :
    Runnable {

    override fun run() {
        // The slot width is 22dp rounded to whole pixels. For example, a 300px row at density 2
        // has 44px slots, so 300 / 44 = 6. An unmeasured row of width 0 gives 0.
        val maxCount =
            activity.binding.bankCardIconLayout.width / (22 * activity.resources.displayMetrics.density + 0.5f).toInt()
        // When not every card fits, one slot is left for the "+n" badge
        val shownCount = if (count != maxCount && count >= maxCount) maxCount - 1 else count
        // If one icon or none would show, the whole row is hidden. This covers count 1, and also
        // maxCount 1 with more cards, which gives shownCount 0. INVISIBLE keeps the row's space in
        // the layout.
        if (count <= 0 || shownCount <= 1) {
            activity.binding.bankCardIconLayout.visibility = View.INVISIBLE
        } else {
            // Old children are cleared first, so running this again redraws the row instead of
            // adding to it.
            activity.binding.bankCardIconLayout.removeAllViews()
            for (i in 0 until shownCount) {
                val iconView: View =
                    activity.layoutInflater.inflate(
                        R.layout.bank_card_icon_layout,
                        activity.binding.bankCardIconLayout,
                        false
                    )
                val iconImageView = iconView.findViewById<AppCompatImageView>(R.id.bank_card_icon)
                // useCardList must be non-null and hold at least shownCount entries, or this line
                // throws.
                ImageLoader.load(
                    iconImageView,
                    activity.cashierInfo.useCardList!![i].cardImg,
                    BankCardIconOptions
                )
                activity.binding.bankCardIconLayout.addView(iconView)
            }
            if (count > shownCount) {
                val numberView: View =
                    activity.layoutInflater.inflate(
                        R.layout.bank_card_icon_number,
                        activity.binding.bankCardIconLayout,
                        false
                    )
                val number =
                    numberView.findViewById<AppCompatTextView>(R.id.tv_icon_number)
                // For example, count 8 with maxCount 6 gives shownCount 5, so the badge reads
                // "+3".
                number.text = "+" + (count - shownCount)
                activity.binding.bankCardIconLayout.addView(numberView)
            }
            activity.binding.bankCardIconLayout.visibility = View.VISIBLE
        }
        // This runs after either branch, so a bound card hides the row even when it was just
        // filled.
        if (activity.cardBound) activity.binding.bankCardIconLayout.visibility = View.INVISIBLE
    }
}
