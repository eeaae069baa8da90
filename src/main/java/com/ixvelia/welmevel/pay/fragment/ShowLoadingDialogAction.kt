/*
 * Shows the fragment's loading dialog, which starts the card lookup in loading mode.
 */
package com.ixvelia.welmevel.pay.fragment

class ShowLoadingDialogAction(private val fragment: AddBankCardFragment) : () -> Unit {
    override fun invoke() {
        fragment.showLoadingDialog()
    }
}
