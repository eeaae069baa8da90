/*
 * Shows short text toasts through the toaster in WidgetContextHolder, keeping at most one toast
 * handle there. Each new request cancels the stored toast before creating and showing the
 * replacement on the main thread.
 */
package com.ixvelia.welmevel.widget

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

object ToastUtils {

    fun showToast(sequence: CharSequence?) {
        showToastInternal(sequence, 0, null)
    }

    fun showErrorToast(sequence: CharSequence?) {
        showToastInternal(sequence, 0, 2)
    }

    fun showSuccessToast(sequence: CharSequence?) {
        showToastInternal(sequence, 0, 1)
    }

    fun showToastInternal(sequence: CharSequence?, duration: Int, tag: Any?) {
        // Null or empty text returns here, before cancelling, so the toast already on screen
        // stays.
        if (TextUtils.isEmpty(sequence)) return
        // Clearing the field first means a failed or deferred creation leaves no stale handle for
        // the next call to cancel.
        WidgetContextHolder.toast?.cancel()
        WidgetContextHolder.toast = null
        val task: () -> Unit = {
            val toast = WidgetContextHolder.toaster.createToast(WidgetContextHolder.context, sequence.toString(), duration, tag)
            WidgetContextHolder.toast = toast
            toast?.show()
        }
        // Runs at once on the main looper; from other threads it posts, so the toast shows later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task()
        } else {
            Handler(Looper.getMainLooper()).post { task() }
        }
    }

}
