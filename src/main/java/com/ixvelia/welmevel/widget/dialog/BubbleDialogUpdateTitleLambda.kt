package com.ixvelia.welmevel.widget.dialog

import function.NoArgFunction

internal class BubbleDialogUpdateTitleLambda(
    private var dialog: BubbleDialog,
    private var text: String,
) : NoArgFunction<Unit> {

    override fun invoke() {
        // Throws unconditionally
        throw NullPointerException()
    }
}
