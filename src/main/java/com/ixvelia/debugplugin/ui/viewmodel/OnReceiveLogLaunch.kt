/*
 * Switches to the main dispatcher and runs OnReceiveLogPost there, so the LiveData value is set on
 * the main thread.
 */
package com.ixvelia.debugplugin.ui.viewmodel

import logcat.LogcatEntry

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnReceiveLogLaunch(private val vm: LogcatVM, private val info: LogcatEntry) {
    suspend operator fun invoke() = withContext(Dispatchers.Main) {
        OnReceiveLogPost(vm,info)()
    }
}
