/*
 * Reports a click event that carries the localized got-it label as the clicked button, then
 * dismisses the dialog.
 */
package com.ixvelia.welmevel.flightentrance

import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.widget.dialog.UniversalDialog
import app.util.AppUtils
import org.json.JSONObject

internal class DismissDialogWithReport(private val activity: FlightEntranceActivity, private val dialog: UniversalDialog) :
    () -> Unit {
    override fun invoke() {
        val got_it = AppUtils.getLocalizedString(R.string.app_70001_flight_entrance_got_it, activity)
        // The event payload is a JSON string that holds only the ClickButton field.
        DataReporter.nativeSend(12646, "APP-Flighthomepage", "click", "Floating", JSONObject().apply {
            put("ClickButton", got_it)
        }.toString())
        dialog.dismiss()
    }
}
