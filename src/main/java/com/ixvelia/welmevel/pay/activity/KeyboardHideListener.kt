/*
 * Hides the soft keyboard when the Done action fires. Mode 0 uses the validity field's window
 * token, and any other mode uses the security code field's.
 */
package com.ixvelia.welmevel.pay.activity

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

class KeyboardHideListener(val activity: PaymentActivity, val mode: Int) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        when (mode) {
            0 -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val editText = activity.binding.addBankCardInfo.etValidityPeriod
                    val inputMethodManager =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The token comes from the field picked by mode, not from v.
                    inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
                }
            }
            else -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val editText = activity.binding.addBankCardInfo.etSecurityCode
                    val inputMethodManager =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
                }
            }
        }
        // Returning false leaves the action unconsumed, so the default handling still runs after
        // the keyboard is hidden.
        return false
    }
}
