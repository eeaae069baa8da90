package holder

import com.ixvelia.welmevel.flightentrance.FlightEntranceActivity
import com.ixvelia.welmevel.flightentrance.entity.FlightSeatInfo

/**
 * Holds the screen a picker answers to. setValue hands over the pick: for the flight form, the
 * cabin chosen in AirSeatDialog (null when Done was pressed without a tap, which changes nothing).
 */
class ActivityHolder(val activity: Any? = null) {

    fun setValue(value: Any?) {
        val form = activity as? FlightEntranceActivity ?: return
        if (value is FlightSeatInfo) form.setSeat(value)
    }
}
