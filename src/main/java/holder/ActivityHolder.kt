package holder

import com.ixvelia.welmevel.flightentrance.FlightEntranceActivity
import com.ixvelia.welmevel.flightentrance.entity.FlightSeatInfo
import com.ixvelia.welmevel.hotelentrance.dialog.HotelStarDialog
import com.ixvelia.welmevel.widget.SlidePriceView

/**
 * Holds the screen a picker answers to. setValue hands over the pick: for the flight form, the
 * cabin chosen in AirSeatDialog (null when Done was pressed without a tap, which changes nothing).
 * As the hotel star dialog's price slider listener, the chosen range goes onto the dialog.
 */
class ActivityHolder(val activity: Any? = null) : SlidePriceView.OnValueChangeListener {

    fun setValue(value: Any?) {
        val form = activity as? FlightEntranceActivity ?: return
        if (value is FlightSeatInfo) form.setSeat(value)
    }

    /** The slider moved to [left]..[right] (0 on the right: no upper limit). */
    override fun onValueChanged(left: Int, right: Int) {
        val dialog = activity as? HotelStarDialog ?: return
        dialog.priceValue = left
        dialog.priceHigh = right
        val slider = dialog.binding.priceSlideWidget
        slider.priceRangeView.text = "${dialog.currencySymbol} $left - ${if (right == HotelStarDialog.defaultValue) slider.slidePriceView.unlimitedText else right.toString()}"
        dialog.applyPriceSelection(left, right)
    }
}
