package com.ixvelia.welmevel.order.fragment

import com.ixvelia.welmevel.widget.dialog.UniversalDialog

/**
 * Closes the dialog and does nothing else, for the cancel choice.
 */
class OrderDismissAction(
    private val dialog: UniversalDialog
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
