package com.ixvelia.debugplugin.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import logging.LogSettings

class LogcatVM : ViewModel() {
    /**
     * Holds only the latest entry, so observers may miss intermediate values.
     */
    val logs: MutableLiveData<model.LogInfo> = MutableLiveData<model.LogInfo>()
    override fun onCleared() {
        super.onCleared()
        LogSettings.enabled
    }
}
