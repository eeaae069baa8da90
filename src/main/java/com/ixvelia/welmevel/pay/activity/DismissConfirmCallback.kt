/*
 * Confirm action that only dismisses the given dialog, with no tracking or navigation.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.widget.dialog.UniversalDialog

internal class DismissConfirmCallback(
    private val dialog: UniversalDialog,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
