/*
 * Button callback that only dismisses the given confirmation dialog, with no report or navigation.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.widget.dialog.UniversalDialog

internal class PaymentConfirmationDismiss(private val dialog: UniversalDialog) : Function0<Unit> {

    override fun invoke() {
        dialog.dismiss()
    }
}
