/*
 * Deny action for the same dialog: dismisses it first, then reports false to the callback.
 */
package com.ixvelia.welmevel.permission

import com.ixvelia.welmevel.widget.dialog.UniversalDialog

internal class PermissionPreReqDialogDeny(
    private val universalDialog: UniversalDialog,
    private val block: (Boolean) -> Unit
) : () -> Unit {

    override fun invoke() {
        universalDialog.dismiss()
        block(false)
    }
}
