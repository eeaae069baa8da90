/*
 * Handles a tap on one child's age field in the guest dialog: it reports the click, picks the
 * starting age, opens an age picker bound to this child's index and text view through
 * HotelGuestCounter, and then hands the click's arguments to IndicatorAspect.
 */
package com.ixvelia.welmevel.hotelentrance.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import com.ixvelia.welmevel.home.view.TrackedClickCallback

class ChildAgeClickListener(

    val childIndex: Int,
    val ageText: String,
    val dialog: HotelGuestsDialog,
    val textView: AppCompatTextView
) : View.OnClickListener {

    override fun onClick(view: View) {

        // Child labels in the report are 1-based, so childIndex 0 is sent as child 1.
        DataReporter.nativeSend(
            12273, "APP-Hotel-selectguest", "click", "ChildAge",
            androidx.datastore.preferences.protobuf.a_2.o(
                "object", "child " + (childIndex + 1), "toString(...)"
            )
        )

        // The age already chosen for this child wins over the shown text
        var age = if (ageText.length == 0) 0 else Integer.parseInt(ageText)
        val ages = dialog.childAges
        // Example: ageText is empty and childAges["0"] is "7", so the picker opens at 7; a missing
        // or empty entry keeps the ageText value. Non-numeric text makes parseInt throw
        // NumberFormatException.
        if (ages[childIndex.toString()] != null) {

            if (ages[childIndex.toString()]!!.length > 0) {

                age = Integer.parseInt(ages[childIndex.toString()]!!)
            }
        }

        val context: Context = dialog.context
        HotelAgeSelectDialog(context, HotelGuestCounter(textView, dialog, childIndex), childIndex, age).show()

        val aspect = IndicatorAspect()
        val closure = TrackedClickCallback(0)
        closure.args = arrayOf<Any?>(childIndex, ageText, dialog, textView, view)
        closure.name = "addItem\$lambda\$8"
        aspect.afterAnonymousClassClick3(closure)
    }
}
