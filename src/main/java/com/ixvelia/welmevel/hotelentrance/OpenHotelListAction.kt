package com.ixvelia.welmevel.hotelentrance

import com.ixvelia.welmevel.widget.dialog.UniversalDialog

private class OpenHotelListAction(
    private val dialog: UniversalDialog,
    private val activity: HotelEntranceActivity
) : () -> Unit {
    override fun invoke() {
        // The dialog is dismissed before the hotel list is opened.
        dialog.dismiss()
        activity.openHotelList()
    }
}
