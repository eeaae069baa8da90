/*
 * Records the uri as the latest screenshot, then shows the screenshot UI.
 */
package com.ixvelia.welmevel.glb.screenshot

import android.net.Uri

/**
 * 更新最新截屏的Uri
 */
fun showScreenshotForUri(uri: Uri) {
    ScreenshotManager.latestUri = uri
    ScreenshotManager.showScreenshotUi()
}
