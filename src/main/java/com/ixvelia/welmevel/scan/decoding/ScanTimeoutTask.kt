package com.ixvelia.welmevel.scan.decoding

import com.ixvelia.welmevel.scan.activity.CaptureActivity

/** Closes the scan screen when no code was read for a while (CaptureActivity schedules it). */
class ScanTimeoutTask(private val activity: CaptureActivity) : Runnable {
    override fun run() {
        activity.runOnUiThread { activity.finish() }
    }
}
