package com.ixvelia.viewbinding

import android.app.Dialog
import androidx.viewbinding.ViewBinding

internal class DialogBindingLambda(
    private val dialog: Dialog,
) : () -> ViewBinding? {
    /**
     * Every call throws, so this never yields a binding for the dialog.
     */
    override fun invoke(): ViewBinding? {
        val layoutInflater = dialog.layoutInflater
        // Inflating needs the reified binding type, which only an inlined call site has
        throw UnsupportedOperationException()
    }
}
