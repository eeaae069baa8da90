/*
 * Reacts to a trip-type radio change by looking up the checked button by its ID, moving the tab
 * indicator to it, then updating the trip-type selection.
 */
package com.ixvelia.welmevel.flightentrance

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

class CheckedChangeListener(private val activity: FlightEntranceActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val radioButton = activity.findViewById<View>(checkedId) as RadioButton
        activity.animateTabIndicator(radioButton)
        activity.updateTripTypeSelection(checkedId)
    }
}
