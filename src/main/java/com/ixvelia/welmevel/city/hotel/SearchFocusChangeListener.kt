/*
 * Ties the search box's clear icon and soft keyboard to its focus. Gaining focus shows the icon
 * only when text is present, and losing focus hides both the icon and the keyboard.
 */
package com.ixvelia.welmevel.city.hotel

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class SearchFocusChangeListener(private val activity: HotelCitySelectionActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            if (activity.binding.etSearch.text.toString().isNotEmpty()) {
                activity.binding.ivClear.visibility = View.VISIBLE
            }
        } else {
            activity.binding.ivClear.visibility = View.GONE
            val searchView = activity.binding.etSearch
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the keyboard using the search box's window token, so it works even after focus
            // has moved elsewhere.
            inputMethodManager.hideSoftInputFromWindow(searchView.windowToken, 0)
        }
    }
}
