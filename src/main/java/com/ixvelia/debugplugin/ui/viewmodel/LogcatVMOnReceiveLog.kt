package com.ixvelia.debugplugin.ui.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logcat.LogLine

internal suspend fun LogcatVM.publishLog(info: LogLine) {
    // LiveData.value may only be set on the main thread, hence the switch.
    withContext(Dispatchers.Main) {
        logLiveData.value = info
    }
}
