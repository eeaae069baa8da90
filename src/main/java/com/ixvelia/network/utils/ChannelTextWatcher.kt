/*
 * Forwards each edit of a text field into a coroutine channel, sending the whole current text
 * after every change.
 */
package com.ixvelia.network.utils

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.channels.SendChannel

class ChannelTextWatcher(private val channel: SendChannel<String>) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // trySend does not suspend, so a full or closed channel drops this text; the result is
        // ignored.
        channel.trySend(s.toString())
    }

}
