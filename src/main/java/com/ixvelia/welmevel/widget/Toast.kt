/*
 * Keeps one toast at a time: each call cancels and clears the toast held in WidgetContextHolder,
 * then builds a new one through its toaster and shows it on the main thread. It runs inline when
 * already on that thread and is posted otherwise.
 */
package com.ixvelia.welmevel.widget

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast

fun showShortToast(sequence: CharSequence?) {
    // Short toasts pass tag 2, long ones tag 1, and showToast passes null; createToast is the only
    // reader of the tag.
    displayToast(sequence, Toast.LENGTH_SHORT, 2)
}

fun showToast(sequence: CharSequence?) {
    displayToast(sequence, Toast.LENGTH_SHORT, null)
}

@SuppressLint("ShowToast")
fun displayToast(sequence: CharSequence?, duration: Int, tag: Any?) {
    // A null or empty sequence shows nothing and leaves the current toast showing.
    if (!TextUtils.isEmpty(sequence)) {
        var i = WidgetContextHolder.toast
        WidgetContextHolder.toast?.cancel()
        // Until block runs, the holder keeps no reference to the cancelled toast.
        WidgetContextHolder.toast = null
        val block:()->Unit = {
            WidgetContextHolder.toast = WidgetContextHolder.toaster.createToast(
                WidgetContextHolder.context,
                sequence.toString(), duration,
                tag
            )
            WidgetContextHolder.toast?.show()
        }
        // Toast 只能在主线程显示
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            Handler(Looper.getMainLooper()).post {
                block()
            }
        }
    }
}

fun showLongToast(sequence: CharSequence?) {
    displayToast(sequence, Toast.LENGTH_LONG, 1)
}
