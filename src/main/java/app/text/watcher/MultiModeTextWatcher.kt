/*
 * Routes text-change callbacks by an integer mode: mode 0 passes the text to a callback held in
 * target, mode 1 copies it into a dialog's title, mode 2 cleans an invite code, mode 3 formats up
 * to four digits as NN/NN, and any other mode fills a code-entry view's digit cells. target is
 * cast to a different type in each mode, so the mode and target passed in must match. In mode 3,
 * target also holds the last formatted string.
 */
package app.text.watcher

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ixvelia.debugplugin.ui.pluginui.dialog.AddValueDialog
import com.ixvelia.welmevel.login.ui.BindInviteCodeDialog
import com.ixvelia.welmevel.login.view.CodeVerificationView
import kotlin.text.r_2

class MultiModeTextWatcher(var target: Any, val mode: Int) : TextWatcher {
    /**
     * The no-argument form starts in mode 3 with an empty previous result.
     */
    constructor() : this("", 3)

    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            // A null editable reaches the callback as an empty string.
            0 -> (target as (String) -> Unit).invoke(editable?.toString() ?: "")
            1 -> return
            2 -> return
            3 -> {
                val input = editable.toString()
                // Stops the loop: the replace at the end re-enters with the formatted text, which
                // equals target and returns here.
                if (input == target as String) return

                // Keeps at most four digits and puts a slash after the second one
                val raw = input.replace("[^\\d]".toRegex(), "")
                if (raw.length > 4) {
                    // Replacing re-enters this method, which then formats the shortened text.
                    editable?.replace(0, editable.length, raw.substring(0, 4))
                    return
                }

                // For example, "1234" becomes "12/34" and "123" becomes "12/3"; the slash appears
                // only once a third digit exists.
                val formatted = buildString {
                    raw.forEachIndexed { index, char ->
                        if (index == 2) append("/")
                        append(char)
                    }
                }
                target = formatted

                editable?.replace(0, editable.length, formatted)
            }
        }
    }

    /**
     * Nothing happens here in any mode.
     */
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) = when(mode) {
        3 -> {}
        else -> {}
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {}
            1 -> {
                val str = charSequence.toString()
                (target as AddValueDialog).title = str
            }

            2 -> {
                val validCode = if (charSequence.isNullOrEmpty()) {
                    charSequence.toString()
                } else {
                    // Text with a character outside ASCII letters and digits loses its last
                    // character before uppercasing, so "ab#" becomes "AB".
                    if (!charSequence.toString().matches(Regex("^[0-9A-Za-z]+$"))) {
                        charSequence.toString().substring(0, (charSequence.length - 1).coerceAtLeast(0))
                    }else charSequence.toString()
                }.uppercase()
                (target as BindInviteCodeDialog).binding.let { layout ->
                    layout.ivClearCode.visibility = if (validCode.isNotEmpty()) View.VISIBLE else View.GONE
                    // The dialog's bind button shows whether the code is valid.
                    layout.llBtnBind.isActivated = r_2.k(validCode) != null
                    // Setting the text re-enters this method; the new text already matches
                    // validCode, so the rewrite happens once.
                    if (validCode != charSequence.toString()) {
                        layout.etVerfityCode.setText(validCode)
                    }
                    layout.etVerfityCode.setSelection(layout.etVerfityCode.text?.length ?: 0)
                }
            }

            3 -> {}

            else -> {
                val str = charSequence?.toString() ?: ""
                (target as CodeVerificationView).apply {
                    text = str
                    digitViews.forEachIndexed { index, digit ->
                        val currentPosition = text.length.coerceAtLeast(0).coerceAtMost(codeLength - 1)
                        digit.isEnabled = index == currentPosition
                        digit.text = if (index < text.length) text[index].toString() else ""
                    }

                    // The listener is told on every change whether all codeLength digits are
                    // filled.
                    if (text.length == codeLength) {
                        codeCheckListener?.onStateChanged(true)
                    } else {
                        codeCheckListener?.onStateChanged(false)
                    }

                    updateCursorPosition()
                }
            }
        }
    }
}
