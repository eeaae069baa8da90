/*
 * Centred dialog that plays a looping safety animation with a "during the payment" label while a
 * payment runs. Callers must assign activity before the dialog is first shown, because onCreate
 * reads its resources and assets.
 */
package com.ixvelia.welmevel.pay.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.ixvelia.welmevel.pay.R
import com.ixvelia.welmevel.pay.activity.PaymentActivity
import com.ixvelia.welmevel.pay.databinding.DialogSecurePaymentBinding
import org.libpag.PAGFile
import resource.ResourceUtils

class SecurePaymentDialog(context: Context, theme: Int) : Dialog(context, theme) {

    /**
     * Must be set before show(); onCreate reads it, and an unset value throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: PaymentActivity
    lateinit var binding: DialogSecurePaymentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogSecurePaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val window = window
        val params = window!!.attributes
        params.gravity = Gravity.CENTER
        // Fixed 192dp × 150dp box, which is 384 × 300 px at density 2.
        params.width = (192 * activity.resources.displayMetrics.density + 0.5f).toInt()
        params.height = (150 * activity.resources.displayMetrics.density + 0.5f).toInt()
        window.attributes = params

        val p = PAGFile.Load(activity.assets, "pay_safety_loading.pag")
        binding.ivDuringPayment.setComposition(p)
        // A repeatCount of 0 makes the PAG view loop the animation with no end.
        binding.ivDuringPayment.repeatCount = 0
        binding.ivDuringPayment.play()
        binding.tvDuringPayment.text = ResourceUtils.getString(R.string.app_70001_pay_during_the_payment)
    }
}
