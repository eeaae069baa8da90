/*
 * Hands one logcat entry to the logs holder, assigning it on the main dispatcher.
 */
package com.ixvelia.debugplugin.ui.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logcat.LogcatEntry

internal suspend fun LogcatVM.publishLog(info: LogcatEntry) {
    withContext(Dispatchers.Main) {
        logs.value = info
    }
}
