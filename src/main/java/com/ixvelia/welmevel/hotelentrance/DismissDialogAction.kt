/*
 * Lets a dialog's dismissal be passed around as a no-argument callback.
 */
package com.ixvelia.welmevel.hotelentrance

import com.ixvelia.welmevel.widget.dialog.UniversalDialog

internal class DismissDialogAction(private val dialog: UniversalDialog) : () -> Unit {
    override fun invoke(): Unit = dialog.dismiss()
}
