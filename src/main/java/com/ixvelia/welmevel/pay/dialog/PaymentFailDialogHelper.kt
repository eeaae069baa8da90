/*
 * Builds the payment-failure alert for a PaymentActivity as soon as the helper is constructed. It
 * hides the title and retry button, shows the content text, and gives the window a transparent
 * background at full width. A caller may store a CountDownTimer in countDownTimer, and dismiss()
 * cancels it before closing the dialog.
 */
package com.ixvelia.welmevel.pay.dialog

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.ixvelia.welmevel.pay.R
import com.ixvelia.welmevel.pay.activity.PaymentActivity
import com.ixvelia.welmevel.widget.FleTextView

class PaymentFailDialogHelper(
    val context: PaymentActivity
) {

    /**
     * The layout is inflated with a null parent, so the root's XML layout params are not applied;
     * the size is set on the window instead.
     */
    val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_payment_fail, null)
    val dialog: AlertDialog = AlertDialog.Builder(context).create().apply {
        setView(view)
        view.findViewById<AppCompatTextView>(R.id.tv_title).isGone = true
        view.findViewById<AppCompatTextView>(R.id.tv_content).isVisible = true
        view.findViewById<FleTextView>(R.id.again_btn).isGone = true
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
    var countDownTimer: CountDownTimer? = null

    fun dismiss() {
        countDownTimer?.cancel()
        dialog.dismiss()
    }

}
