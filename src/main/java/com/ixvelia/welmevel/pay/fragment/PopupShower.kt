/*
 * Shows the fragment's provider popup at the top-left of its anchor's window, with a transparent
 * background.
 */
package com.ixvelia.welmevel.pay.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity

class PopupShower(val fragment: AddBankCardFragment) : Runnable {
    override fun run() {
        fragment.provider.run {
            // Running this again while the popup is already up does nothing, so repeated runs do
            // not show it twice.
            if (!isShowing) {
                val anchor = fragment.provider.contentView
                // Only show once the anchor is attached to a window
                if (anchor.windowToken != null) {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0)
                }
            }
        }
    }
}
