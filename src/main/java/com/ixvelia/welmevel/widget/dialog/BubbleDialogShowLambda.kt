/*
 * A no-argument function holding a bubble dialog; invoking it throws NullPointerException instead
 * of returning.
 */
package com.ixvelia.welmevel.widget.dialog

import functional.types.NoArgFunction

internal class BubbleDialogShowLambda(
    private var dialog: BubbleDialog,
) : NoArgFunction {

    override fun invoke() {
        // Throws unconditionally
        throw NullPointerException()
    }
}
