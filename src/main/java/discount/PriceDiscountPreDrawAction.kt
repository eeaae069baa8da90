package discount

import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat

/**
 * Runs once before the cashier's price row is drawn: when the original price and the discount
 * text do not fit side by side, the row stacks them.
 */
class PriceDiscountPreDrawAction(
    private val row: LinearLayoutCompat,
    private val originalPrice: TextView,
    private val discountPrice: TextView,
    private val context: Context,
    private val container: LinearLayoutCompat
) : Runnable {
    override fun run() {
        val needed = originalPrice.paint.measureText(originalPrice.text.toString()) +
            discountPrice.paint.measureText(discountPrice.text.toString())
        val room = container.width - container.paddingLeft - container.paddingRight
        if (room > 0 && needed > room) {
            row.orientation = LinearLayoutCompat.VERTICAL
        }
    }
}
