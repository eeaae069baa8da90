/*
 * Copies the save-card checkbox state into saveBankCardInfo, which lets FragmentClickListener skip
 * the save-info confirmation dialog.
 */
package com.ixvelia.welmevel.pay.fragment

import android.widget.CompoundButton

class SaveCardCheckListener(private val fragment: AddBankCardFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.saveBankCardInfo = isChecked
    }
}
