/*
 * Function object that, on each invoke, inflates a new DialogActivityCommonBinding using the given
 * CommonDialog's layoutInflater.
 */
package com.ixvelia.welmevel.widget.dialog

import com.ixvelia.welmevel.widget.databinding.DialogActivityCommonBinding

internal class ViewBindingInitializer(private val dialog: CommonDialog) :
    () -> DialogActivityCommonBinding {
    override fun invoke(): DialogActivityCommonBinding {
        return DialogActivityCommonBinding.inflate(dialog.layoutInflater)
    }
}
