/*
 * Wraps a BubbleDialog as a no-argument action whose invoke throws NullPointerException.
 */
package com.ixvelia.welmevel.widget.dialog

private class BubbleDialogShowAction(private val dialog: BubbleDialog) : () -> Unit {
    override fun invoke() {
        throw NullPointerException()
    }
}
