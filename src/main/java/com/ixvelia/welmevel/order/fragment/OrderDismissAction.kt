/*
 * Dismisses the given UniversalDialog when invoked and returns Unit, with no other effect.
 */
package com.ixvelia.welmevel.order.fragment

import com.ixvelia.welmevel.widget.dialog.UniversalDialog
import functional.types.NoArgFunction

class OrderDismissAction(
    private val dialog: UniversalDialog
) : NoArgFunction {
    override fun invoke(): Any? {
        dialog.dismiss()
        return Unit
    }
}
