/*
 * Shows a per-order countdown in a list row as a CountDownTimer ticking once a second. Each tick
 * formats the remaining time into countdownView. When the timer ends it clears that text, lets the
 * view holder update status visibility, and posts a "refresh" OrderEvent on EventBus. The context
 * is held weakly and dereferenced with !! in both callbacks, so it must still be reachable
 * whenever they run.
 */
package com.ixvelia.welmevel.order.adapter

import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView
import com.ixvelia.welmevel.order.entity.OrderEvent
import com.ixvelia.welmevel.order.entity.OrderListEntity
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

class OrderCountdownTimer(
    millisInFuture: Long,
    val contextRef: WeakReference<Context>,
    val viewHolder: OrderListAdapter.OrderViewHolder,
    val timeView: TextView,
    val orderEntity: OrderListEntity,
    val countdownView: TextView,
    val statusView: TextView
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        val context = contextRef.get()!!
        // A remaining time of zero or less resets the status views and blanks the text instead of
        // formatting it.
        if (millisUntilFinished <= 0) {
            viewHolder.updateStatusVisibility(context, timeView, timeView, orderEntity, 0)
            countdownView.text = ""
            return
        }
        var v: Long
        val days = millisUntilFinished / (1000 * 60 * 60 * 24)
        val hours = millisUntilFinished / (1000 * 60 * 60) % 24
        val minutes = millisUntilFinished / (1000 * 60) % 60
        val seconds = millisUntilFinished / 1000 % 60
        v = hours
        // Whole days are shown as additional hours
        if (days > 0) {
            v += days * 24
        }
        // Example: 90061000 ms is 1 day, 1 h, 1 min, 1 s, so v = 1 + 24 = 25 and the text is
        // 25:01:01. Below one hour, 61000 ms gives v = 0 and the shorter form 01:01.
        countdownView.text = if (v > 0) {
            String.format("%02d:%02d:%02d", v, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }

    }

    override fun onFinish() {
        val context = contextRef.get()!!
        viewHolder.updateStatusVisibility(context, timeView, statusView, orderEntity, 0)
        countdownView.text = ""
        EventBus.getDefault().post(OrderEvent("refresh"))
    }
}
