/*
 * Holds one image's MediaStore fields and whether the query judged it a screenshot.
 */
package com.ixvelia.welmevel.glb.screenshot

import android.net.Uri

data class ScreenshotInfo(
    val uri: Uri?,
    val dateAdded: Long?,
    val displayName: String?,
    val relativePath: String?,
    val isScreenshot: Boolean?
)
