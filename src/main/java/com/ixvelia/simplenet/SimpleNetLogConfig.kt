package com.ixvelia.simplenet

import app.callback2.ResponseHandler
import app.context.ApplicationHolder

data class SimpleNetLogConfig(
    val enabled: Boolean = ApplicationHolder.isDebuggable(),
    val logger: ResponseHandler = ResponseHandler(16)
)
