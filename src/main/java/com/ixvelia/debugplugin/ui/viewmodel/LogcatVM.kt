package com.ixvelia.debugplugin.ui.viewmodel

import android.app.ActivityManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvelia.debugplugin.DebugPlugin
import logcat.LogcatEntry
import logging.LogSwitch
import reader.LogcatReader

class LogcatVM : ViewModel() {
    /**
     * Holds only the latest entry, so observers may miss intermediate values.
     */
    val logs: MutableLiveData<LogcatEntry> = MutableLiveData<LogcatEntry>()

    /**
     * The app's processes running when the picker first opens.
     */
    private val processes: List<ActivityManager.RunningAppProcessInfo> by lazy {
        val manager = DebugPlugin.getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        manager.runningAppProcesses.orEmpty()
    }

    /**
     * The process picker's items: process name, then pid.
     */
    val processList: List<Pair<String, String?>>
        get() = processes.map { it.processName to it.pid.toString() }

    /**
     * From now on only the picked process's entries are read.
     */
    fun selectProcess(position: Int) {
        LogcatReader.pid = processes[position].pid.toString()
    }

    override fun onCleared() {
        super.onCleared()
        LogSwitch.isEnabled()
    }
}
