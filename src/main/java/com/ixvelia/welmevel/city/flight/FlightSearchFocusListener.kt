/*
 * Keeps the clear icon and the keyboard in step with search box focus. Gaining focus shows the
 * icon only when the box has text. Losing focus hides both the icon and the keyboard.
 */
package com.ixvelia.welmevel.city.flight

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class FlightSearchFocusListener(private val activity: FlightCitySelectionActivity) :
    View.OnFocusChangeListener {

    override fun onFocusChange(
        v: View,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            // When the box is empty, the icon keeps whatever visibility it already had.
            if (activity.binding.etSearch.text.toString().isNotEmpty()) {
                activity.binding.ivClear.visibility = View.VISIBLE
            }
        } else {
            activity.binding.ivClear.visibility = View.GONE
            val searchTv = activity.binding.etSearch
            val inputManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses the search field's window token; a flags value of 0 requests no special hide
            // behaviour.
            inputManager.hideSoftInputFromWindow(searchTv.windowToken, 0)
        }
    }
}
