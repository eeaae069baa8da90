/*
 * Function object that writes msg at warning level via Log.w.
 */
package com.ly.app.cashier

import android.util.Log

internal object LogWarnMethod : (String?, String) -> Int {
    override fun invoke(tag: String?, msg: String): Int = Log.w(tag, msg)
}
