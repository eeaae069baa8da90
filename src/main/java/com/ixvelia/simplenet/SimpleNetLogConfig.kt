package com.ixvelia.simplenet

import android.util.Log
import app.context.ApplicationHolder

data class SimpleNetLogConfig(
    val enabled: Boolean = ApplicationHolder.isDebuggable,
    val logger: (String, String) -> Unit = { tag, message -> Log.d(tag, message) }
)
