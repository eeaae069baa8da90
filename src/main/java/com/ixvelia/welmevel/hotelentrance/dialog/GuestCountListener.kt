/*
 * Handles a tap on a plus or minus button in the guest dialog by changing the adult or child count
 * in the dialog's travelerInfo. It then shows the new number in the matching text view and calls
 * the dialog's updateCounters. Each listener is fixed to one action when constructed. An analytics
 * event for the tap is sent on every click, whether or not the count changed.
 */
package com.ixvelia.welmevel.hotelentrance.dialog

import android.view.View
import com.ixvelia.datareporter.DataReporter
import org.json.JSONObject

/**
 * Action 0/1 adds or removes an adult, 2 adds a child, any other value removes a child.
 */
class GuestCountListener(
    private val guestsDialog: HotelGuestsDialog, private val action: Int
) : View.OnClickListener {

    /**
     * Handles all four actions; travelerInfo must be non-null, because each branch dereferences it
     * with !! and would throw otherwise.
     */
    private fun onHandleCountIncrease() {
        when (action) {
            0 -> guestsDialog.apply {
                // Caps adults at 10: a count of 9 becomes 10, while a tap at 10 changes nothing.
                if (travelerInfo?.adult!! < 10) {
                    travelerInfo?.let { it.adult = it.adult + 1 }
                    binding.tvAdultCount.text = travelerInfo?.adult.toString()
                    updateCounters()
                }
                // Sent outside the limit check, so a tap that hits a limit is still reported.
                DataReporter.nativeSend(
                    12272, "APP-Hotel-selectguest", "click", "Number",
                    JSONObject().put("clickType", "add").put("object", "adult").toString()
                )
            }

            1 -> guestsDialog.apply {
                // Keeps at least one adult: 2 drops to 1, and 1 stays 1.
                if (travelerInfo?.adult!! > 1) {
                    travelerInfo?.let { it.adult = it.adult - 1 }
                    binding.tvAdultCount.text = travelerInfo?.adult.toString()
                    updateCounters()
                }
                DataReporter.nativeSend(
                    12272, "APP-Hotel-selectguest", "click", "Number",
                    JSONObject().put("clickType", "minus").put("object", "adult").toString()
                )
            }

            2 -> guestsDialog.apply {
                // Children stay between 0 and 3.
                if (travelerInfo?.child!! < 3) {
                    travelerInfo?.let { it.child = it.child + 1 }
                    binding.tvChildCount.text = travelerInfo?.child.toString()
                    updateCounters()
                }
                DataReporter.nativeSend(
                    12272, "APP-Hotel-selectguest", "click", "Number",
                    JSONObject().put("clickType", "add").put("object", "child").toString()
                )
            }

            else -> guestsDialog.apply {
                if (travelerInfo?.child!! > 0) {
                    travelerInfo?.let { it.child = it.child - 1 }
                    binding.tvChildCount.text = travelerInfo?.child.toString()
                    updateCounters()
                }
                DataReporter.nativeSend(
                    12272, "APP-Hotel-selectguest", "click", "Number",
                    JSONObject().put("clickType", "minus").put("object", "child").toString()
                )
            }
        }
    }

    override fun onClick(view: View) {
        onHandleCountIncrease()
    }
}
