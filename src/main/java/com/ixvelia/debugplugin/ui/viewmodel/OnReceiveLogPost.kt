/*
 * Publishes one entry to vm.logs; setting value needs the main thread.
 */
package com.ixvelia.debugplugin.ui.viewmodel

import logcat.LogcatEntry

class OnReceiveLogPost(private val vm: LogcatVM, private val info: LogcatEntry) {
    suspend operator fun invoke() {
        vm.logs.value = info
    }
}
