/*
 * Each call builds a new Handler on the main looper and never returns null.
 */
package com.ixvelia.viewbinding

import android.os.Handler
import android.os.Looper

internal object InflateHandlerLambda : () -> Handler? {
    override fun invoke(): Handler? {
        return Handler(Looper.getMainLooper())
    }
}
