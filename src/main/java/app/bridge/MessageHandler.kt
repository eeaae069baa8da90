package app.bridge

import com.ixvelia.welmevel.flightentrance.FlightEntranceActivity
import com.ixvelia.welmevel.hotelentrance.dialog.HotelStarDialog

/**
 * One answer type shared by several screens' pickers; kind picks the receiver that target is.
 * Kind 10: the flight form's passengers, answered by AirPassengerDialog as
 * handleMsg(false, adults, children); the counts go onto the form and into its saved search.
 * Kind 11: a tap on the hotel star dialog's price grid, handleMsg(position); the slider moves to
 * that range, and the slider's listener updates the dialog.
 */
open class MessageHandler(val target: Any?, val kind: Int) {

    fun handleMsg(vararg args: Any?) {
        when (kind) {
            10 -> (target as FlightEntranceActivity).setPassengers(args[1] as Int, args[2] as Int)
            11 -> {
                val dialog = target as HotelStarDialog
                val item = dialog.priceFilter?.priceFilterList?.getOrNull(args[0] as Int) ?: return
                dialog.binding.priceSlideWidget.setCurrentData(item.showName ?: "")
            }
        }
    }
}
