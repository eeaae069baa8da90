package com.ixvelia.welmevel.widget

import android.content.Context
import android.widget.Toast
import toast.ToastDelegate

/**
 * The toast state ToastUtils reads, kept in one place with [ToastManager] (which the application
 * fills at start and the other toast callers use): the context toasts are made with, the toast on
 * screen, and the style that makes them.
 */
object WidgetContextHolder {
    var context: Context?
        get() = ToastManager.context
        set(value) {
            ToastManager.context = value
        }

    var toast: Toast?
        get() = ToastManager.toast
        set(value) {
            ToastManager.toast = value
        }

    val toaster: ToastDelegate
        get() = ToastManager.delegate
}
