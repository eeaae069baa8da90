package com.ixvelia.utils.ext

import androidx.activity.OnBackPressedCallback

/** An enabled back-press callback that runs action (for OnBackPressedDispatcher.addCallback). */
fun onBackPressed(action: () -> Unit): OnBackPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = action()
}
