/*
 * Holds a BubbleDialog and a title text; invoking it throws NullPointerException.
 */
package com.ixvelia.welmevel.widget.dialog

private class BubbleDialogUpdateTitleAction(
    private val dialog: BubbleDialog,
    private val text: String
) : () -> Unit {

    override fun invoke() {
        throw NullPointerException()
    }
}
