/*
 * Callback that only dismisses the given dialog when invoked.
 */
package com.ixvelia.welmevel.flightentrance

import com.ixvelia.welmevel.widget.dialog.UniversalDialog

internal class DismissDialog1(private val dialog: UniversalDialog): () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }

}
