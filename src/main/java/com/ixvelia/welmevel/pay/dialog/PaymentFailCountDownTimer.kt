package com.ixvelia.welmevel.pay.dialog

import android.os.CountDownTimer
import android.widget.TextView
import com.ixvelia.welmevel.pay.R
import resource.ResourceUtils

/**
 * The payment-failed dialog's countdown of the cashier's remaining time (ms): shows the seconds
 * left each second, and closes the dialog when the time is up.
 */
class PaymentFailCountDownTimer(
    millis: Long,
    private val dialog: PaymentFailDialog,
    private val content: TextView
) : CountDownTimer(millis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        content.text = String.format(
            ResourceUtils.getString(R.string.app_70001_pay_failed_info, dialog.context),
            ((millisUntilFinished + 999) / 1000).toString()
        )
    }

    override fun onFinish() {
        dialog.dismiss()
    }
}
