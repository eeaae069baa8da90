/*
 * Keeps the search box's clear button and the soft keyboard in step with focus. Gaining focus
 * shows the clear button only if text is already entered, and losing focus hides the button and
 * closes the keyboard.
 */
package com.ixvelia.welmevel.city.train

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 当输入框获取焦点时，显示清除按钮；失去焦点时隐藏清除按钮
 */
class TrainSearchFocusListener(val activity: TrainCitySelectionActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            if (activity.binding.etSearch.text.toString().isNotEmpty()) {
                activity.binding.ivClear.visibility = View.VISIBLE
            }
        } else {
            activity.binding.ivClear.visibility = View.GONE
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.binding.etSearch.windowToken, 0)
        }
    }
}
