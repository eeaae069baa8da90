/*
 * Closes the dialog first, then asks the activity to open the international flight search.
 */
package com.ixvelia.welmevel.flightentrance

import com.ixvelia.welmevel.widget.dialog.UniversalDialog

internal class DismissDialogThenInternationalFlight(private val dialog: UniversalDialog, private val activity: FlightEntranceActivity) :
    () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        activity.openInternationalFlightSearch()
    }
}
