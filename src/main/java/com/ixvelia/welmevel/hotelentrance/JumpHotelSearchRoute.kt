/*
 * When invoked, closes the dialog first and then asks the given activity to open its hotel list.
 */
package com.ixvelia.welmevel.hotelentrance

import com.ixvelia.welmevel.widget.dialog.UniversalDialog

class JumpHotelSearchRoute(
    private val dialog: UniversalDialog,
    private val activity: HotelEntranceActivity,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        activity.openHotelList()
    }
}
