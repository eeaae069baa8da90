/*
 * Bottom sheet that explains the card security code, with a fixed title, an example image and a
 * description. All of it is set once in init, and the sheet holds no state and no callbacks.
 */
package com.ixvelia.welmevel.pay.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvelia.welmevel.pay.R
import com.ixvelia.welmevel.pay.databinding.DialogSecurityCodeDescBinding
import resource.ResourceUtils

class SecurityCodeDescDialog(context: Context) : BottomSheetDialog(context, R.style.PayBottomSheetDialog) {

    init {
        // A local lazy delegate; setContentView forces it at once, so it inflates exactly once
        // during init.
        val binding: DialogSecurityCodeDescBinding by lazy {
            DialogSecurityCodeDescBinding.inflate(layoutInflater)
        }
        setContentView(binding.root)
        binding.tvTitle.text = ResourceUtils.getString(R.string.app_70001_pay_what_is_cvc_cvv)
        binding.ivExample.setImageResource(R.drawable.pay_icon_safety_code_explain)
        binding.tvDesc.text = ResourceUtils.getString(R.string.app_70001_pay_cvc_cvv_desc)
    }
}
