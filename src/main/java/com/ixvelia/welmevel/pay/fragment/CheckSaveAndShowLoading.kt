/*
 * Turns on the fragment's save-card switch, then shows its loading dialog, which starts the
 * lookup.
 */
package com.ixvelia.welmevel.pay.fragment

/**
 * 选中保存卡信息，并展示loading
 */
class CheckSaveAndShowLoading(private val fragment: AddBankCardFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.binding!!.saveSwitch.isChecked = true
        fragment.showLoadingDialog()
    }
}
