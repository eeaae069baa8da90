/*
 * Handler callback that dismisses the shared screenshot dialog on message code 1, ignoring dismiss
 * failures, and marks every message handled.
 */
package com.ixvelia.welmevel.glb.screenshot

import android.os.Handler
import android.os.Message

internal class DismissDialogCallback : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 1) {
            runCatching {
                ScreenshotManager.screenshotDialog?.dismiss()
            }
        }
        return true
    }
}
