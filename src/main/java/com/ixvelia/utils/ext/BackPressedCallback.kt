/*
 * Back-press callback, enabled from construction, that runs the supplied function on every back
 * press.
 */
package com.ixvelia.utils.ext

import androidx.activity.OnBackPressedCallback

class BackPressedCallback(
    private val callback: () -> Unit
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        callback()
    }
}
