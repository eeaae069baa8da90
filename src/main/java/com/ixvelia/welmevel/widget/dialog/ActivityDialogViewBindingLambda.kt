/*
 * A no-argument function bound to a common dialog, declared to return the activity dialog's view
 * binding; calling it throws NullPointerException.
 */
package com.ixvelia.welmevel.widget.dialog

import com.ixvelia.welmevel.widget.databinding.DialogActivityCommonBinding
import functional.types.NoArgFunction

internal class ActivityDialogViewBindingLambda(
    private val dialog: CommonDialog,
) : NoArgFunction {

    override fun invoke(): DialogActivityCommonBinding {
        // Throws unconditionally
        throw NullPointerException()
    }
}
