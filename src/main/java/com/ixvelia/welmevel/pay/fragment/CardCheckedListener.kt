/*
 * Copies the checkbox's checked state into the fragment's saveBankCardInfo flag, which
 * CardClickListener reads when the card form is submitted.
 */
package com.ixvelia.welmevel.pay.fragment

import android.widget.CompoundButton

class CardCheckedListener(val fragment: AddBankCardFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.saveBankCardInfo = isChecked
    }
}
