package com.ixvelia.welmevel.pay.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * Formats a card expiry field as MM/YY while typing: at most four digits, a slash before the
 * third ("12" stays "12", "123" becomes "12/3", "1234" becomes "12/34").
 */
class ExpiryTextWatcher : TextWatcher {
    // The last formatted text; the replace below re-enters afterTextChanged with equal input and
    // stops there instead of looping.
    private var last = ""

    override fun afterTextChanged(editable: Editable?) {
        val input = editable.toString()
        if (input == last) return
        val raw = input.replace("[^\\d]".toRegex(), "")
        if (raw.length > 4) {
            // Deleting re-enters this method, which then formats the shortened text.
            editable?.delete(4, raw.length)
            return
        }
        val formatted = buildString {
            raw.forEachIndexed { index, char ->
                if (index == 2) append("/")
                append(char)
            }
        }
        last = formatted
        editable?.replace(0, editable.length, formatted)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
