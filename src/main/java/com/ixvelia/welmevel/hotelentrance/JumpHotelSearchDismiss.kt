/*
 * Closes the given dialog when called as a no-argument function.
 */
package com.ixvelia.welmevel.hotelentrance

import com.ixvelia.welmevel.widget.dialog.UniversalDialog
import functional.types.NoArgFunction

class JumpHotelSearchDismiss(private val dialog: UniversalDialog) : NoArgFunction {
    override fun invoke(): Any {
        dialog.dismiss()
        // The declared return type is Any, so Unit is returned as the result.
        return Unit
    }
}
