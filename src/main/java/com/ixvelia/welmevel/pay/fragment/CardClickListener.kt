/*
 * Handles clicks on the bank-card pages, choosing its behaviour from an integer mode fixed at
 * construction. Mode 0 is the submit check of an AddBankCardFragment. It marks every empty card
 * field in red and shows its hint, which FocusHighlightListener clears again on focus, and it goes
 * on only when all four fields are filled. Mode 1 opens the security-code explanation. Any other
 * mode asks a parent ChangeBankCardDialog to show page 1 and does nothing under any other parent.
 */
package com.ixvelia.welmevel.pay.fragment

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.ixvelia.welmevel.pay.R
import com.ixvelia.welmevel.pay.dialog.ChangeBankCardDialog
import com.ixvelia.welmevel.pay.dialog.SecurityCodeDescDialog
import com.ixvelia.welmevel.widget.dialog.UniversalDialog
import apputil.AppUtils

class CardClickListener(val fragment: Fragment, val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Each branch casts fragment, so pairing a mode with the wrong fragment type throws
        // ClassCastException. Modes 0 and 1 need an AddBankCardFragment, and every other value
        // needs a ChooseBankCardFragment.
        when (mode) {
            0 -> (fragment as AddBankCardFragment).run {
                    // The four checks below are separate ifs with no early return, so a submit
                    // with both number and name empty flags both fields at once.
                    var allMatch = true
                    if (binding!!.cardNumberInput.text.isNullOrEmpty()) {
                        allMatch = false
                        binding!!.cardNumberInput.setBackgroundResource(R.drawable.pay_input_box_red_bg)
                        binding!!.numberHint.isVisible = true
                    }
                    if (binding!!.validityPeriodInput.text.isNullOrEmpty()) {
                        allMatch = false
                        binding!!.validityPeriodInput.setBackgroundResource(R.drawable.pay_input_box_red_bg)
                        binding!!.validityHint.isVisible = true
                    }
                    if (binding!!.nameInput.text.isNullOrEmpty()) {
                        allMatch = false
                        binding!!.nameInput.setBackgroundResource(R.drawable.pay_input_box_red_bg)
                        binding!!.nameHint.isVisible = true
                    }
                    if (binding!!.securityCodeInput.text.isNullOrEmpty()) {
                        allMatch = false
                        binding!!.securityCodeInput.setBackgroundResource(R.drawable.pay_input_box_red_bg)
                        binding!!.securityHint.isVisible = true
                    }
                    if (allMatch) {
                        // saveBankCardInfo follows the save checkbox through CardCheckedListener,
                        // and when it is already on no confirmation is asked.
                        if (saveBankCardInfo) {
                            showLoadingDialog()
                        } else {
                            // Otherwise the user is asked about saving. Both buttons pass this
                            // fragment to an action object: the affirm button to
                            // CheckSaveAndShowLoading and the cancel button to
                            // ShowLoadingDialogAction.
                            UniversalDialog(requireActivity()).apply {
                                setTitle(AppUtils.getStringFromAppContext(
                                    R.string.app_70001_pay_save_bank_card_info_title))
                                setContent(AppUtils.getStringFromAppContext(
                                    R.string.app_70001_pay_save_bank_card_info_explain))
                                setAffirmButton(
                                    AppUtils.getStringFromAppContext(R.string.app_70001_pay_save_bank_card_pay_btn),
                                    CheckSaveAndShowLoading(this@run)::invoke
                                )
                                setCancelButton(
                                    AppUtils.getStringFromAppContext(R.string.app_70001_pay_save_bank_card_cancel_btn),
                                    ShowLoadingDialogAction(this@run)::invoke
                                )
                            }.show()
                        }
                    }
                }

            1 -> (fragment as AddBankCardFragment).run {
                    SecurityCodeDescDialog(requireContext()).show()
                }

            else -> (fragment as ChooseBankCardFragment).run {
                    ((parentFragment as? ChangeBankCardDialog)?.showPage(1))
                }
        }
    }
}
