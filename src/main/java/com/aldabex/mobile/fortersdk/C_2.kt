package com.aldabex.mobile.fortersdk

import app.events.DeviceSignal
import app.events.SdkController
import kotlin.coroutines.Continuation

/** ClipboardMonitor's step: each new clip label is queued as a CLIPBOARD signal. */
class C_2(@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (String) -> Unit {
    override suspend fun invoke(label: String) {
        SdkController.queueEvent(DeviceSignal(label))
    }
}
