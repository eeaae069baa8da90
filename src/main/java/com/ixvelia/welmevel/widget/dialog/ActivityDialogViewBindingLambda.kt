package com.ixvelia.welmevel.widget.dialog

import com.ixvelia.welmevel.widget.databinding.DialogActivityCommonBinding
import function.NoArgFunction

internal class ActivityDialogViewBindingLambda(
    private val dialog: ActivityDialog,
) : NoArgFunction<DialogActivityCommonBinding> {

    override fun invoke(): DialogActivityCommonBinding {
        // Throws unconditionally
        throw NullPointerException()
    }
}
