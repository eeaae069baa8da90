/*
 * Reacts to focus changes on the invite-code field of a BindInviteCodeDialog. Losing focus hides
 * the soft keyboard, checks any entered text with r_2.k, and then sets the field's background
 * drawable level, the dialog's tvCodeSecurity label and its clear icon to match. Gaining focus
 * switches to the focused look. The listener keeps no state of its own and reads everything from
 * the views each time.
 */
package com.ixvelia.welmevel.login.ui

import resource.ResourceUtils

public class InviteCodeFocusListener(
    @JvmField public val activity : androidx.appcompat.app.AppCompatActivity,
    @JvmField public val inputField : android.widget.EditText,
    @JvmField public val dialog : BindInviteCodeDialog
) : android.view.View.OnFocusChangeListener {

    override fun onFocusChange(v : android.view.View?, hasFocus : Boolean) {
        // Background levels used here: 0 is neutral, 1 is focused and 2 is invalid.
        var b = inputField
        var c = dialog
        if (!hasFocus) {
            var imm = (activity.getSystemService (
                android.content.Context.INPUT_METHOD_SERVICE
            ) as android.view.inputmethod.InputMethodManager)
            // Flag 0 asks for no extra hide behaviour; the field's own window token picks the
            // window.
            imm.hideSoftInputFromWindow(b.windowToken, 0)
            var text : CharSequence? = b.text
            if (text !== null && text.length != 0) {
                // a non-empty code that does not parse is flagged as invalid
                if (kotlin.text.r_2.k(text.toString()) == null) {
                    b.background.level = 2
                    c.binding.tvCodeSecurity.visibility = android.view.View.VISIBLE
                    c.binding.tvCodeSecurity.text = ResourceUtils.getString(
                        com.ixvelia.welmevel.login.R.string.app_70001_login_popup_invalid_invitation_code
                    )
                } else {
                    b.background.level = 0
                    c.binding.tvCodeSecurity.visibility = android.view.View.GONE
                }
            } else {
                // Null or empty text counts as neutral, so clearing the field also removes an
                // earlier error.
                b.background.level = 0
                c.binding.tvCodeSecurity.visibility = android.view.View.GONE
            }
            // The clear icon is hidden on every focus loss, whatever the text.
            c.binding.ivClearCode.visibility = android.view.View.GONE
        } else {
            b.background.level = 1
            c.binding.tvCodeSecurity.visibility = android.view.View.GONE
            var text : CharSequence? = b.text
            // 0 and 8 are View.VISIBLE and View.GONE. Focusing an empty field gives 8, so the icon
            // only shows when there is text and etVerfityCode itself is focused.
            c.binding.ivClearCode.visibility = (
            if (text !== null && text.length != 0 && c.binding.etVerfityCode.isFocused) 0 else 8
            )
        }
    }
}
