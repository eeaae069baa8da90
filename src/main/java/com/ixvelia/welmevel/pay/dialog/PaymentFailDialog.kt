/*
 * Wraps an AlertDialog built from the payment-fail layout. The title and retry button are hidden
 * and only the content text is shown, in a transparent window. It never shows itself. Callers use
 * rootView, dialog and activity to fill in the content and show it. Callers may also attach a
 * countDownTimer, which dismiss cancels before closing.
 */
package com.ixvelia.welmevel.pay.dialog

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import com.ixvelia.welmevel.pay.R
import com.ixvelia.welmevel.pay.activity.PaymentActivity
import com.ixvelia.welmevel.widget.FleTextView

class PaymentFailDialog(val context : PaymentActivity) {

    private val alertDialog: AlertDialog
    private val contentView: View
    /**
     * Set from outside. dismiss cancels it so it does not keep ticking after the dialog is closed.
     */
    internal var countDownTimer: CountDownTimer? = null

    /** The dialog's content view, its AlertDialog and the cashier showing it. */
    val rootView: View get() = contentView
    val dialog: AlertDialog get() = alertDialog
    val activity: PaymentActivity get() = context

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_payment_fail, null)
        alertDialog = AlertDialog.Builder(context).create()
        alertDialog.setView(contentView)
        // Only the content text stays visible. Callers that need the title or retry button must
        // make them visible again through rootView.
        contentView.findViewById<AppCompatTextView>(R.id.tv_title).visibility = View.GONE
        contentView.findViewById<AppCompatTextView>(R.id.tv_content).visibility = View.VISIBLE
        contentView.findViewById<FleTextView>(R.id.again_btn).visibility = View.GONE
        val window: Window? = alertDialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
        } // 设置窗口背景
        // When the window is null, params stays null and the size settings are skipped.
        var params: WindowManager.LayoutParams? = null
        if (window != null) {
            params = window.attributes
        } // 设置窗口大小
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        if (params != null) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT

        }
    }

    /**
     * The timer is cancelled first, so a pending tick or finish cannot act on the closed dialog.
     */
    fun dismiss() {
        countDownTimer?.cancel()
        alertDialog.dismiss()
    }

}
