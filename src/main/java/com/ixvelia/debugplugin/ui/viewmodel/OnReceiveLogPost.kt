package com.ixvelia.debugplugin.ui.viewmodel

class OnReceiveLogPost(private val vm: LogcatVM, private val info: model.LogInfo) {
    suspend operator fun invoke() {
        // Setting value requires the main thread; OnReceiveLogLaunch switches there first.
        vm.logs.value = info
    }
}
