package com.ixvelia.welmevel.hotelentrance

import com.ixvelia.welmevel.widget.dialog.UniversalDialog

/**
 * Dialog action that only dismisses the dialog.
 */
class JumpHotelSearchDismiss(private val dialog: UniversalDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
