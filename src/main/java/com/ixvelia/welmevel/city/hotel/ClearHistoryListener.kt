package com.ixvelia.welmevel.city.hotel

import functional.types.NoArgFunction

/**
 * The clear-history dialog's confirm button: empties the destination history.
 */
internal class ClearHistoryListener(private val activity: HotelCitySelectionActivity) : NoArgFunction {
    override fun invoke(): Any {
        ClearHistoryAction(activity).invoke()
        return Unit
    }
}
