/*
 * Watches a path with FileObserver and turns each event that carries a file name into a screenshot
 * prompt. The name is stored as ScreenshotManager.screenshotDirPath before showScreenshotUi runs,
 * while events with no name or a name equal to lastScreenshotUri are dropped.
 */
package com.ixvelia.welmevel.glb.screenshot

import android.os.FileObserver
import android.util.Log
import logging.LogSwitch

class FileEventObserver(path: String, mask: Int) :
    FileObserver(path, mask) {
    override fun onEvent(event: Int, p: String?) {
        if (LogSwitch.isEnabled()) {
            Log.d("ScreenshotManager", "FileObserver onEvent: event=$event, path=$p")
        }
        if (p == null) {
            return
        }
        if (p == ScreenshotManager.lastScreenshotUri) {
            if (LogSwitch.isEnabled()) {
                Log.d("ScreenshotManager", "忽略重复触发: $p")
            }
            return
        } else {
            ScreenshotManager.screenshotDirPath = p
            ScreenshotManager.showScreenshotUi()
        }
    }
}
