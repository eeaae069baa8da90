package com.aldabex.mobile.fortersdk

import java.util.concurrent.Executors

/** The fraud SDK's own background thread: work handed to it runs there, one task at a time. */
object D5_2 {
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "fraud-sdk") }

    @JvmStatic
    fun a(runnable: Runnable) {
        executor.execute(runnable)
    }
}
