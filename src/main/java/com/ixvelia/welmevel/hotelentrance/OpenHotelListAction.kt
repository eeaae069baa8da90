/*
 * A no-argument callback that dismisses the dialog before opening the hotel list, returning Unit
 * because the interface's invoke returns Any.
 */
package com.ixvelia.welmevel.hotelentrance

import com.ixvelia.welmevel.widget.dialog.UniversalDialog
import functional.types.NoArgFunction

internal class OpenHotelListAction(
    private val dialog: UniversalDialog,
    private val activity: HotelEntranceActivity
) : NoArgFunction {
    override fun invoke(): Any {
        dialog.dismiss()
        activity.openHotelList()
        return Unit
    }
}
