package com.ixvelia.welmevel.pay.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixvelia.welmevel.pay.R
import com.ixvelia.welmevel.pay.activity.PaymentActivityHolder
import com.ixvelia.welmevel.pay.databinding.DialogIdentityVerifyBinding
import com.ixvelia.welmevel.pay.entity.CashierPayReqBody
import com.ixvelia.welmevel.pay.utils.RiskControlHelper
import resource.ResourceUtils
import kotlin.jvm.internal.Ref

/**
 * The card's extra verification step (auth answer nextVerifyType "6"): the payer gives a passport
 * number and a phone number with its region code; submit sends the card pay again with them.
 */
class IdentityVerifyDialog(
    private val body: CashierPayReqBody,
    private val holder: PaymentActivityHolder
) : BottomSheetDialogFragment() {
    internal lateinit var binding: DialogIdentityVerifyBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogIdentityVerifyBinding.inflate(inflater, container, false)
        val context = inflater.context
        binding.tvTitle.text = ResourceUtils.getString(R.string.app_70001_pay_identity_security_verification, context)
        binding.etPassport.hint = ResourceUtils.getString(R.string.app_70001_pay_identity_passport_number_hint, context)
        binding.etPhone.hint = ResourceUtils.getString(R.string.app_70001_pay_identity_phone_number_hint, context)
        binding.btnSubmit.text = ResourceUtils.getString(R.string.app_70001_pay_identity_submit, context)
        binding.etPassport.addTextChangedListener(IdentityVerifyTextWatcher(this, 0))
        binding.etPhone.addTextChangedListener(IdentityVerifyTextWatcher(this, 1))
        updateSubmitButton(this)
        binding.btnSubmit.setOnClickListener { submit() }
        binding.llAreaCodeContainer.setOnClickListener(RegionPickClickListener(Ref.ObjectRef(), this, Ref.ObjectRef<String?>().apply { element = binding.tvRegionCode.text?.toString() }))
        return binding.root
    }

    /** Puts the identity on the card way of the pay body and pays again. */
    internal fun submit() {
        val activity = holder.activity
        val dto = CashierPayReqBody.ForeignCardDto(
            mobileAreaCode = binding.tvRegionCode.text?.toString()?.removePrefix("+"),
            mobile = binding.etPhone.text?.toString()?.trim(),
            certificateNo = binding.etPassport.text?.toString()?.trim(),
            certificateType = "PASSPORT",
            bindCardId = activity.currentCardInfo.bindCardId
        )
        body.payWayList?.firstOrNull()?.foreignCardDto = dto
        dismiss()
        activity.loadingDialog.show()
        RiskControlHelper.initRiskControl(activity) { device ->
            body.device = device
            activity.paymentViewModel.cashierPay(body)
        }
    }

    companion object {
        /** Submit is enabled once both the passport and the phone number are filled. */
        @JvmStatic
        fun updateSubmitButton(dialog: IdentityVerifyDialog) {
            val b = dialog.binding
            b.btnSubmit.isEnabled = !b.etPassport.text.isNullOrBlank() && !b.etPhone.text.isNullOrBlank()
        }
    }
}
