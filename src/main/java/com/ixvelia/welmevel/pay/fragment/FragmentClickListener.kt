/*
 * One click handler whose action depends on a type code. Type 1 opens the security-code
 * explanation dialog. Type 0 checks the four AddBankCardFragment inputs, marking each empty one
 * red with its hint. With all four filled, it either starts loading straight away or first asks
 * whether to save the card info. Any other code switches the parent ChangeBankCardDialog to page
 * 1.
 */
package com.ixvelia.welmevel.pay.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.ixvelia.welmevel.pay.R
import com.ixvelia.welmevel.pay.dialog.ChangeBankCardDialog
import com.ixvelia.welmevel.pay.dialog.SecurityCodeDescDialog
import com.ixvelia.welmevel.widget.dialog.UniversalDialog
import resource.ResourceUtils

class FragmentClickListener(
    private val fragment: Fragment, private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any code other than 0 or 1, for example the 2 used by ChooseBankCardFragment, takes the
        // else branch.
        when (type) {
            // 安全码说明
            1 -> {
                SecurityCodeDescDialog(fragment.requireContext()).show()
            }
            // 添加银行卡
            0 -> {
                // Type 0 must be paired with an AddBankCardFragment; with any other fragment this
                // cast throws ClassCastException.
                val fr = (fragment as AddBankCardFragment)
                // Counts empty fields, and every empty field gets flagged rather than just the
                // first: an empty name and an empty code give index 2 and block submission.
                var index = 0
                // isNullOrEmpty treats whitespace-only text as filled; only null or zero-length
                // input is flagged.
                if (fr.binding!!.cardNumberInput.text.isNullOrEmpty()) {
                    fr.binding!!.cardNumberInput.setBackgroundResource(R.drawable.pay_input_box_red_bg)
                    fr.binding!!.numberHint.visibility = View.VISIBLE
                    index++
                }
                if (fr.binding!!.nameInput.text.isNullOrEmpty()) {
                    fr.binding!!.nameInput.setBackgroundResource(R.drawable.pay_input_box_red_bg)
                    fr.binding!!.nameHint.visibility = View.VISIBLE
                    index++
                }
                if (fr.binding!!.validityPeriodInput.text.isNullOrEmpty()) {
                    fr.binding!!.validityPeriodInput.setBackgroundResource(R.drawable.pay_input_box_red_bg)
                    fr.binding!!.validityHint.visibility = View.VISIBLE
                    index++
                }
                if (fr.binding!!.securityCodeInput.text.isNullOrEmpty()) {
                    fr.binding!!.securityCodeInput.setBackgroundResource(R.drawable.pay_input_box_red_bg)
                    fr.binding!!.securityHint.visibility = View.VISIBLE
                    index++
                }
                // When saveBankCardInfo is already true the confirmation is skipped. Otherwise
                // both dialog buttons continue, through CheckSaveAndShowLoading or
                // ShowLoadingDialogAction.
                if (index == 0) {
                    if (fr.saveBankCardInfo) {
                        fr.showLoadingDialog()
                    } else {
                        UniversalDialog(fr.requireActivity()).apply {
                            setTitle(ResourceUtils.getString(R.string.app_70001_pay_save_bank_card_info_title))
                            setContent(ResourceUtils.getString(R.string.app_70001_pay_save_bank_card_info_explain))
                            setAffirmButton(ResourceUtils.getString(R.string.app_70001_pay_save_bank_card_pay_btn), CheckSaveAndShowLoading(fr)::invoke)
                            setCancelButton(ResourceUtils.getString(R.string.app_70001_pay_save_bank_card_cancel_btn), ShowLoadingDialogAction(fr)::invoke)
                        }.show()
                    }
                }
            }
            // 选择已绑卡兑付
            else -> {
                (fragment.parentFragment as? ChangeBankCardDialog)?.showPage(1)
            }
        }
    }
}
