package com.ixvelia.welmevel.widget.dialog

import function.NoArgFunction

internal class BubbleDialogShowLambda(
    private var dialog: BubbleDialog,
) : NoArgFunction<Unit> {

    override fun invoke() {
        // Throws unconditionally
        throw NullPointerException()
    }
}
