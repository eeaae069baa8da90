/*
 * Closes the dialog and then opens the domestic flight search on the activity, in that order.
 */
package com.ixvelia.welmevel.flightentrance

import com.ixvelia.welmevel.widget.dialog.UniversalDialog

internal class DismissDialogThenDomesticFlight(private val dialog: UniversalDialog, private val activity: FlightEntranceActivity) :
    () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        activity.openDomesticFlightSearch()
    }
}
