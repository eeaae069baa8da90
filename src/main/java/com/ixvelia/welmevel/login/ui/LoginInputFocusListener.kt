/*
 * Updates login input fields when they gain or lose focus, and `mode` picks both the field kind
 * and the activity type: 0 is the phone field and 1 is the email field on LoginHomeActivity, and
 * any other value is the password field on LoginVerifyActivity. The background drawable level
 * shows the state: 0 is normal, 1 is focused and 2 is error. Losing focus always hides the soft
 * keyboard. If the activity does not match the mode, the cast throws ClassCastException.
 */
package com.ixvelia.welmevel.login.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.ixvelia.welmevel.login.R
import resource.ResourceUtils
import validation.isInvalid

class LoginInputFocusListener(val activity: BaseLoginActivity, val editText: EditText, val mode: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if(mode == 0) {
            LoginHomeActivity.DEFAULT_VALUE
            if (!hasFocus) {
                // 失去焦点
                val inputMethodManager = (activity as LoginHomeActivity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The flag value 0 hides the keyboard without extra flags.
                inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
            }
            editText.background.level = if (hasFocus) 1 else 0
        } else if (mode == 1) {
            LoginHomeActivity.DEFAULT_VALUE
            activity as LoginHomeActivity
            if (!hasFocus) {
                // 失去焦点
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
                // An empty email counts as neutral rather than an error, and the default security
                // hint is restored.
                if (editText.text.isNullOrEmpty()) {
                    editText.background.level = 0
                    activity.binding.tvEmailSecurity.setText(ResourceUtils.getString(R.string.app_70001_login_email_security_text, activity))
                    activity.binding.tvEmailSecurity.setTextColor(activity.getColor(com.ixvelia.welmevel.design.R.color.design_primary))
                } else {
                    if (editText.text.toString().matches("[^@]+@[^@]+\\.[^@]{2,}+".toRegex())) {
                        // 可用状态
                        editText.background.level = 0
                        activity.binding.tvEmailSecurity.setText(ResourceUtils.getString(R.string.app_70001_login_email_security_text, activity))
                        activity.binding.tvEmailSecurity.setTextColor(activity.getColor(com.ixvelia.welmevel.design.R.color.design_primary))
                    } else {
                        // 错误状态
                        editText.background.level = 2
                        activity.binding.tvEmailSecurity.setText(ResourceUtils.getString(R.string.app_70001_login_invalid_email, activity))
                        activity.binding.tvEmailSecurity.setTextColor(activity.getColor(com.ixvelia.welmevel.design.R.color.design_warning_red))
                    }
                }
                // On blur the clear icon and the suggestion list are hidden whatever the input
                // was.
                activity.binding.ivClearEmail.visibility = View.GONE
                activity.binding.clEmailSuggest.visibility = View.GONE
            } else {
                // 获取焦点
                editText.background.level = 1
                activity.binding.tvEmailSecurity.setText(ResourceUtils.getString(R.string.app_70001_login_email_security_text, activity))
                activity.binding.tvEmailSecurity.setTextColor(activity.getColor(com.ixvelia.welmevel.design.R.color.design_primary))
                // The clear icon shows only when there is text and etEmail itself holds focus.
                activity.binding.ivClearEmail.visibility = if (editText.text.isNullOrEmpty() || !activity.binding.etEmail.isFocused) View.GONE else View.VISIBLE
                val text = editText.text?.toString() ?: ""
                // A null text is passed as an empty string, so suggestions are refreshed on every
                // focus gain.
                activity.showEmailSuggestions(text)
            }
        } else {
            LoginVerifyActivity.DEFAULT_VERIFY_VALUE
            activity as LoginVerifyActivity
            if (!hasFocus) {
                // 失去焦点
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
                // This uses the same isInvalid check as the error label below, so the red level
                // and tvPwdError stay in step.
                if (editText.isInvalid()) {
                    editText.background.level = 2
                } else {
                    editText.background.level = 0
                }
            } else {
                // 获取焦点
                editText.background.level = 1
            }
            // The clear icon needs both focus and text, the visibility toggle needs only text, and
            // the error label is recomputed on every focus change.
            activity.binding.containerPwd.ivPwdClear.visibility = if (hasFocus && editText.text.isNotEmpty())  View.VISIBLE else View.GONE
            activity.binding.containerPwd.ivPwdVisible.visibility = if (editText.text.isNotEmpty())  View.VISIBLE else View.GONE
            activity.binding.containerPwd.tvPwdError.visibility = if (editText.isInvalid())  View.VISIBLE else View.GONE
        }
    }
}
