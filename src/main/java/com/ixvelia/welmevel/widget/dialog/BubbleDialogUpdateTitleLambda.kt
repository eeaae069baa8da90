/*
 * A no-argument function holding a bubble dialog and a title text; invoking it throws
 * NullPointerException, so callers get that exception.
 */
package com.ixvelia.welmevel.widget.dialog

import functional.types.NoArgFunction

internal class BubbleDialogUpdateTitleLambda(
    private var dialog: BubbleDialog,
    private var text: String,
) : NoArgFunction {

    override fun invoke() {
        // Throws unconditionally
        throw NullPointerException()
    }
}
