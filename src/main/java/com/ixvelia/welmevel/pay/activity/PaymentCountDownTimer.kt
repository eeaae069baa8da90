/*
 * Counts down the payment window in one-second steps for the PaymentActivity it was created with.
 * Each tick stores the remaining milliseconds on the activity and rewrites the toolbar title as a
 * remaining-time label followed by bold time text. When the time runs out it hides the keyboard,
 * sets the activity's fail-message flag, and closes the activity unless a Google Pay flow is
 * pending.
 */
package com.ixvelia.welmevel.pay.activity

import android.content.Context
import android.os.CountDownTimer
import android.view.inputmethod.InputMethodManager
import com.ixvelia.welmevel.pay.R
import resource.ResourceUtils

class PaymentCountDownTimer(
    val activity: PaymentActivity, millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        activity.payFailCountDown = millisUntilFinished

        // For example, 90,061,000 ms gives seconds 90061, minute 1501, hour 25, day 1 and second
        // 1, so minuteText is 1 and hourText is 1 + 24 = 25, shown as "25:01:01".
        val seconds = millisUntilFinished / 1000L
        val minute = seconds / 60L
        val hour = minute / 60L
        val day = hour / 24L
        val second = seconds % 60L

        val minuteText = minute % 60L
        // Whole days are shown as extra hours
        val hourText = hour % 24L + (if (day > 0) {
            24L * day
        } else {
            0L
        })

        // Hours appear only while at least one remains, so 125,000 ms shows as "02:05".
        val timeString = if (hourText > 0L) {
            "${String.format("%02d", hourText)}:${
                String.format(
                    "%02d", minuteText
                )
            }:${String.format("%02d", second)}"
        } else {
            "${String.format("%02d", minuteText)}:${String.format("%02d", second)}"
        }

        activity.binding.toolbarTitle.apply {
            clearText()
            appendSizedText(
                activity.primaryColor,
                14,
                ResourceUtils.getString(R.string.app_70001_pay_time_remaining, activity)
            )
            appendSpace()
            appendBoldText(activity.primaryColor, 14, timeString)
        }
    }

    override fun onFinish() {
        activity.binding.addBankCardInfo.etValidityPeriod.let {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }

        activity.finishWithFailMessage = true

        if (!activity.waitingGooglePay) {
            activity.finish()
        }
    }
}
