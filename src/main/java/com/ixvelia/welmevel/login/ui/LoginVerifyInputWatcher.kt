/*
 * Updates the login screen as the input text changes. The login button is activated and the
 * password toggle is shown whenever the field has any text, and the field title is shown only
 * while the field also has focus.
 */
package com.ixvelia.welmevel.login.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

class LoginVerifyInputWatcher(private val activity: LoginVerifyActivity,
                                                      private val input: EditText) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        activity.binding.apply {
            llBtnLogin.isActivated = input.text.length > 0
            containerPwd.tvTitle.visibility = if (input.hasFocus() && input.text.length > 0) View.VISIBLE else View.GONE
            containerPwd.ivPwdVisible.visibility = if (input.text.length > 0) View.VISIBLE else View.GONE
        }
    }
}
