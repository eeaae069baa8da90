package app.bridge

import com.ixvelia.welmevel.flightentrance.FlightEntranceActivity

/**
 * One answer type shared by several screens' pickers; kind picks the receiver that target is.
 * Kind 10: the flight form's passengers, answered by AirPassengerDialog as
 * handleMsg(false, adults, children); the counts go onto the form and into its saved search.
 */
open class MessageHandler(val target: Any?, val kind: Int) {

    fun handleMsg(vararg args: Any?) {
        when (kind) {
            10 -> (target as FlightEntranceActivity).setPassengers(args[1] as Int, args[2] as Int)
        }
    }
}
